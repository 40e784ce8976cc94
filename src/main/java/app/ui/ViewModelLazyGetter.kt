/*
 * Resolves one of three view models for an activity when invoked, so it can serve as a lazy
 * initializer. createViewModel picks the class from kind and passes it to resolveViewModel
 * together with the activity's ViewModelStore, its default creation extras and the scope from
 * AppConfigHolder; invoke only forwards to it.
 */
package app.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import koinext.AppConfigHolder
import org.koin.androidx.viewmodel.resolveViewModel
import viewmodel.AppViewModel
import viewmodel.StateViewModel
import viewmodel.VolumeViewModel

/** Lazily resolves a view model for [activity]; [kind] selects its type. */
class ViewModelLazyGetter(val activity: ComponentActivity, val kind: Int) : Function0<Any?> {
    /**
     * viewModelStore can be read only after the activity is attached to its application; a call
     * made before onCreate throws IllegalStateException.
     */
    fun createViewModel(): ViewModel {
        when (kind) {
            0 -> {
                // Because the store belongs to the activity, a repeated call with the same class
                // gets the instance already kept in that store instead of a new one.
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = AppConfigHolder.scopeOf(activity)
                val cls = AppViewModel::class
                return resolveViewModel(cls, viewModelStore, defaultViewModelCreationExtras, scope)
            }
            1 -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = AppConfigHolder.scopeOf(activity)
                val cls = VolumeViewModel::class
                return resolveViewModel(cls, viewModelStore, defaultViewModelCreationExtras, scope)
            }
            else -> {
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = AppConfigHolder.scopeOf(activity)
                // Every kind other than 0 and 1 yields StateViewModel.
                val cls = StateViewModel::class
                return resolveViewModel(cls, viewModelStore, defaultViewModelCreationExtras, scope)
            }
        }
    }

    override fun invoke(): Any? {
        // All three branches make the same call; the class is chosen only inside createViewModel.
        when (kind) {
            0 -> {
                return createViewModel()
            }
            1 -> {
                return createViewModel()
            }
            else -> {
                return createViewModel()
            }
        }
    }
}
