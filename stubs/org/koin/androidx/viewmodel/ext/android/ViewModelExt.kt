// Stand-in for koin-android's view-model extensions for activities and fragments (io.insert-koin:koin-android): only the members this app calls.
package org.koin.androidx.viewmodel.ext.android

import androidx.activity.ComponentActivity
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** A view model of this fragment (or of [ownerProducer]'s owner), built by Koin and kept in its ViewModelStore. */
@MainThread
inline fun <reified T : ViewModel> Fragment.viewModel(
    qualifier: Qualifier? = null,
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { getViewModel<T>(qualifier, ownerProducer, extrasProducer, parameters) }

@MainThread
inline fun <reified T : ViewModel> Fragment.getViewModel(
    qualifier: Qualifier? = null,
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: ParametersDefinition? = null
): T {
    val owner = ownerProducer()
    return resolveViewModel(T::class, owner.viewModelStore, extrasProducer?.invoke() ?: owner.defaultExtras(), qualifier, parameters)
}

/** A view model shared by the fragments of the activity: kept in the activity's ViewModelStore. */
@MainThread
inline fun <reified T : ViewModel> Fragment.activityViewModel(
    qualifier: Qualifier? = null,
    noinline ownerProducer: () -> ViewModelStoreOwner = { requireActivity() },
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { getViewModel<T>(qualifier, ownerProducer, extrasProducer, parameters) }

/** The older name of [activityViewModel]. */
@MainThread
inline fun <reified T : ViewModel> Fragment.sharedViewModel(
    qualifier: Qualifier? = null,
    noinline ownerProducer: () -> ViewModelStoreOwner = { requireActivity() },
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = activityViewModel(qualifier, ownerProducer, extrasProducer, parameters)

/** A view model of this activity, built by Koin and kept in its ViewModelStore. */
@MainThread
inline fun <reified T : ViewModel> ComponentActivity.viewModel(
    qualifier: Qualifier? = null,
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { getViewModel<T>(qualifier, extrasProducer, parameters) }

@MainThread
inline fun <reified T : ViewModel> ComponentActivity.getViewModel(
    qualifier: Qualifier? = null,
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: ParametersDefinition? = null
): T = resolveViewModel(T::class, viewModelStore, extrasProducer?.invoke() ?: defaultViewModelCreationExtras, qualifier, parameters)

@PublishedApi
internal fun ViewModelStoreOwner.defaultExtras(): CreationExtras =
    (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty

/** Gets the view model from [viewModelStore], asking Koin to build it the first time. */
@PublishedApi
internal fun <T : ViewModel> resolveViewModel(
    vmClass: KClass<T>,
    viewModelStore: ViewModelStore,
    extras: CreationExtras,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?
): T {
    val factory = KoinViewModelFactory(vmClass, GlobalContext.get(), qualifier, parameters)
    val provider = ViewModelProvider.create(viewModelStore, factory, extras)
    val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" +
        (qualifier?.let { "${it.value}:" } ?: "") + (vmClass.qualifiedName ?: vmClass.java.name)
    return provider.get(key, vmClass)
}

private class KoinViewModelFactory(
    private val vmClass: KClass<out ViewModel>,
    private val koin: Koin,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
        koin.get(vmClass, qualifier, parameters)
}
