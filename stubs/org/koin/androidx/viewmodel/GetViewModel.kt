// Stand-in for koin-android's `resolveViewModel` (io.insert-koin:koin-android, org.koin.androidx.viewmodel):
// a thin adapter over koin-core and AndroidX ViewModelProvider; only the members this app calls.
package org.koin.androidx.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import koinext.ScopeRef
import kotlin.reflect.KClass

/** The [vmClass] view model held in [store], created from Koin's definition in [scope] the first time. */
fun <T : ViewModel> resolveViewModel(
    vmClass: KClass<T>,
    store: ViewModelStore,
    extras: CreationExtras,
    scope: ScopeRef,
): T {
    // Unlike Koin's own factory, this passes no creation extras to the definition as parameters.
    val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <VM : ViewModel> create(modelClass: KClass<VM>, extras: CreationExtras): VM =
            scope.get(null, modelClass, null) as VM
    }
    return ViewModelProvider.create(store, factory, extras).get(vmClass)
}
