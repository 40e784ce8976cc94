// Stand-in for AndroidX ComponentActivity (androidx.activity:activity): only the members this app calls.
package androidx.activity

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * An Activity that is a LifecycleOwner (its lifecycle follows the activity callbacks), a
 * ViewModelStoreOwner (the store survives a configuration change) and has a back dispatcher.
 */
open class ComponentActivity : Activity(), LifecycleOwner, ViewModelStoreOwner,
    HasDefaultViewModelProviderFactory, OnBackPressedDispatcherOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)
    private var store: ViewModelStore? = null

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override val viewModelStore: ViewModelStore
        get() {
            checkNotNull(application) {
                "Your activity is not yet attached to the Application instance. You can't request ViewModel before onCreate call."
            }
            // Here the retained object is the ViewModelStore itself; AndroidX retains a
            // NonConfigurationInstances object that holds it.
            return store ?: ((lastNonConfigurationInstance as? ViewModelStore) ?: ViewModelStore()).also { store = it }
        }

    /** The served lifecycle-viewmodel's no-argument factory; the interface stays for its defaultViewModelCreationExtras. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()

    @Suppress("DEPRECATION")
    override val onBackPressedDispatcher: OnBackPressedDispatcher =
        OnBackPressedDispatcher { super.onBackPressed() }

    init {
        // Events come after onCreate/onStart/onResume and before onPause/onStop/onDestroy, as in AndroidX.
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Takes back the store kept over a configuration change while it is still offered.
                viewModelStore
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            }
            override fun onActivityPostStarted(activity: Activity) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            override fun onActivityPostResumed(activity: Activity) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            override fun onActivityPrePaused(activity: Activity) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            override fun onActivityPreStopped(activity: Activity) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            override fun onActivityPreDestroyed(activity: Activity) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                if (!isChangingConfigurations) store?.clear()
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ProcessLifecycleOwner.init(application)
        super.onCreate(savedInstanceState)
    }

    @Deprecated("Use onBackPressedDispatcher")
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    /** Keeps the ViewModelStore across a configuration change. */
    final override fun onRetainNonConfigurationInstance(): Any? = store ?: lastNonConfigurationInstance

    companion object {
        /**
         * The accessor AndroidX's lazy back-dispatcher creation goes through: once [activity] is created,
         * back gestures given to the platform's OnBackInvokedDispatcher (API 33+) reach [dispatcher].
         */
        @JvmStatic
        fun `_access$addObserverForBackInvoker`(activity: ComponentActivity, dispatcher: OnBackPressedDispatcher) {
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
                    // Registered once and never removed, whether or not any callback is enabled;
                    // AndroidX registers only while an enabled callback exists.
                    activity.onBackInvokedDispatcher.registerOnBackInvokedCallback(
                        OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                        OnBackInvokedCallback { dispatcher.onBackPressed() }
                    )
                }
            })
        }
    }
}
