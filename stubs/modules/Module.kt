// Stand-in names for Koin's Module and its compiled registration calls (io.insert-koin:koin-core, decompiled under the
// package `modules`): the real koin-core Module, with the member names the callers use.
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package modules

import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory

typealias Module = org.koin.core.module.Module

/** Indexes [factory] under its primary type (Module.indexPrimaryType). */
fun Module.registerFactory(factory: InstanceFactory<*>) = indexPrimaryType(factory)

/** Queues a singleton for creation at start (Module.prepareForCreationAtStart). */
fun Module.addListener(factory: SingleInstanceFactory<*>) = prepareForCreationAtStart(factory)

/** Whether the module creates its singletons at start. */
val Module.enabled: Boolean
    get() = KoinInternals.createdAtStart(this)
