// Stand-in for koin-android's scope lookup `ComponentCallbacks.getKoinScope()` (io.insert-koin:koin-android, decompiled
// under the name koinext.AppConfigHolder.scopeOf): a thin adapter over koin-core; only the members this app calls.
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package koinext

import android.content.ComponentCallbacks
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

object AppConfigHolder {
    /** The Koin scope that [callbacks] resolves from: its own scope, else the root scope of its Koin. */
    @JvmStatic
    fun scopeOf(callbacks: ComponentCallbacks): ScopeRef = ScopeRef(
        when (callbacks) {
            is KoinScopeComponent -> callbacks.scope
            is KoinComponent -> callbacks.getKoin().scopeRegistry.rootScope
            else -> GlobalContext.get().scopeRegistry.rootScope
        }
    )
}

/** A Koin scope, resolved in the argument order the decompiled callers use. */
class ScopeRef(val scope: Scope) {
    fun get(qualifier: Qualifier?, clazz: KClass<*>, parameters: (() -> ParametersHolder)?): Any? =
        scope.get<Any?>(clazz, qualifier, parameters)
}
