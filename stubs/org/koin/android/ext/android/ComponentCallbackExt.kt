// Stand-in for koin-android's ComponentCallbacks extensions (io.insert-koin:koin-android): only the members this app calls.
package org.koin.android.ext.android

import android.content.ComponentCallbacks
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** The Koin an activity, fragment, service or application resolves from: the started global one. */
fun ComponentCallbacks.getKoin(): Koin = (this as? KoinComponent)?.getKoin() ?: GlobalContext.get()

/** A dependency resolved from Koin on first use. */
inline fun <reified T : Any> ComponentCallbacks.inject(
    qualifier: Qualifier? = null,
    mode: LazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(mode) { get<T>(qualifier, parameters) }

/** A dependency resolved from Koin now. */
inline fun <reified T : Any> ComponentCallbacks.get(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): T = getKoin().get(T::class, qualifier, parameters)
