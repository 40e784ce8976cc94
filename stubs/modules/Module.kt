// Stand-in name for Koin's Module._createdAtStart (io.insert-koin:koin-core, @PublishedApi internal, so Kotlin
// callers cannot read it; decompiled under the package `modules`): only the member this app calls.
package modules

import org.koin.core.module.Module

/** Whether the module creates its singletons at start. */
val Module.createdAtStart: Boolean
    get() = KoinInternals.createdAtStart(this)
