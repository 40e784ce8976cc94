// Stand-in for koin-android's view-model extensions for activities and fragments (io.insert-koin:koin-android): only the members this app calls.
package org.koin.androidx.viewmodel.ext.android

import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import koinext.ScopeRef
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import kotlin.reflect.KClass

/** A view model of this fragment (or of [ownerProducer]'s owner), built by Koin and kept in its ViewModelStore. */
@MainThread
inline fun <reified T : ViewModel> Fragment.viewModel(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this }
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { getViewModel<T>(ownerProducer) }

@MainThread
inline fun <reified T : ViewModel> Fragment.getViewModel(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this }
): T {
    val owner = ownerProducer()
    // Always built from Koin's root scope, whereas koin-android uses the fragment's own scope when
    // it has one.
    return resolveViewModel(T::class, owner.viewModelStore, owner.defaultExtras())
}

/** A view model shared by the fragments of the activity: kept in the activity's ViewModelStore. */
@MainThread
inline fun <reified T : ViewModel> Fragment.activityViewModel(
    noinline ownerProducer: () -> ViewModelStoreOwner = { requireActivity() }
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { getViewModel<T>(ownerProducer) }

/** The older name of [activityViewModel]. */
@MainThread
inline fun <reified T : ViewModel> Fragment.sharedViewModel(
    noinline ownerProducer: () -> ViewModelStoreOwner = { requireActivity() }
): Lazy<T> = activityViewModel(ownerProducer)

/** A view model of this activity, built by Koin and kept in its ViewModelStore. */
@MainThread
inline fun <reified T : ViewModel> ComponentActivity.viewModel(): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { getViewModel<T>() }

/**
 * The root scope here too, not the activity's own scope.
 */
@MainThread
inline fun <reified T : ViewModel> ComponentActivity.getViewModel(): T =
    resolveViewModel(T::class, viewModelStore, defaultViewModelCreationExtras)

@PublishedApi
internal fun ViewModelStoreOwner.defaultExtras(): CreationExtras =
    (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty

/** Gets the view model from [viewModelStore], asking Koin's root scope to build it the first time. */
@PublishedApi
@OptIn(KoinInternalApi::class)
internal fun <T : ViewModel> resolveViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    extras: CreationExtras
): T = org.koin.androidx.viewmodel.resolveViewModel(vmClass, viewModelStore, extras, ScopeRef(GlobalContext.get().scopeRegistry.rootScope))
