/*
 * Supplies, on each invoke, one of several values tied to one activity, selected by kind. Kind 0
 * builds an h1_2 from the application, activity and intent extras; 1 reports fully drawn; 2 and 3
 * build a FullyDrawnTracker and a BackDispatcher; 6 and 7 return the activity's default view model
 * factory and store. Kinds 4 and 5 return a Koin scope through resolveScope: 4 keeps it in a
 * ScopeHolderViewModel obtained with providers of kinds 6 and 7, while 5 looks it up in the Koin
 * registry and creates it if absent. Nothing is cached in this object, so each invoke repeats its
 * work.
 */
package app.dispatch

import access.KoinAccess
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.h1_2
import androidx.lifecycle.l1_2
import com.bumptech.glide.d_2
import component.AndroidScopeComponent
import producer.ExtrasProducer
import qualifier.TypeQualifier
import registry.ScopeRegistry
import scope.Scope
import scopes.ScopeCloseCallback
import scopes.ScopeHolderViewModel
import scopes.ScopeLifecycleObserver

/**
 * Lazily supplies one of several values bound to [activity], chosen by [kind].
 */
@Suppress("UNCHECKED_CAST")
class ActivityLazyProvider : Function0<Any> {
    /**
     * Kinds 0 to 6 have branches; any other value returns the activity's view model store.
     */
    val kind: Int
    val activity: ComponentActivity

    constructor(activity: ComponentActivity, kind: Int) : super() {
        this.kind = kind
        this.activity = activity
    }

    override fun invoke(): Any = when (kind) {
        0 -> h1_2(activity.application, activity, activity.intent?.extras)
        1 -> activity.reportFullyDrawn()
        // The tracker gets a kind 1 provider, so invoking it later calls reportFullyDrawn on this
        // activity.
        2 -> FullyDrawnTracker(activity.reportFullyDrawnExecutor, ActivityLazyProvider(activity, 1))
        3 -> {
            val callback = BackDispatcher(ActivityRunnable(activity, 1))
            // Below API 33 the dispatcher is returned without registering the observer; off the
            // main thread the registration is posted as CallbackRunnable kind 0 and may complete
            // after this returns.
            if (Build.VERSION.SDK_INT >= 33) {
                // The back invoker observer must be registered on the main thread
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(CallbackRunnable(0, activity, callback))
                } else {
                    ComponentActivity.`_access$addObserverForBackInvoker`(activity, callback)
                }
            }
            callback
        }
        4 -> resolveScope()
        5 -> resolveScope()
        6 -> activity.defaultViewModelProviderFactory
        else -> activity.viewModelStore
    }

    /**
     * Only kind 4 takes the view model path; any other kind, including 5, takes the registry path.
     */
    fun resolveScope(): Scope = when (kind) {
        4 -> {
            check(activity is AndroidScopeComponent) {
                "Activity should implement AndroidScopeComponent"
            }
            val factory = ActivityLazyProvider(activity, 6)
            val stores = ActivityLazyProvider(activity, 7)
            val extras = ExtrasProducer(22, null, activity)
            val lazy = l1_2(ScopeHolderViewModel::class, stores, factory, extras)
            val component = lazy.value as ScopeHolderViewModel
            // The scope is created only when the view model holds none, so later calls with the
            // same view model reuse the stored scope.
            if (component.scope == null) {
                val koin = KoinAccess.koinOf(activity)
                val scopeId = d_2.L(activity)
                val kClass = activity::class
                component.scope = koin.createScope(scopeId, TypeQualifier(kClass), null)
            }
            component.scope!!
        }

        else -> {
            check(activity is AndroidScopeComponent) {
                "Activity should implement AndroidScopeComponent"
            }
            val koin = KoinAccess.koinOf(activity)
            val scopeId = d_2.L(activity)
            val manager = koin.registry as ScopeRegistry
            val cache = manager.scopes
            // An existing scope under the activity's id is returned as is; only a newly created
            // one gets the ScopeCloseCallback and the ScopeLifecycleObserver, so they are attached
            // once per id.
            val found = cache[scopeId] as Scope?
            if (found == null) {
                val scopeKoin = KoinAccess.koinOf(activity)
                val newScopeId = d_2.L(activity)
                val kClass = activity::class
                val qualifier = TypeQualifier(kClass)
                val created = scopeKoin.createScope(newScopeId, qualifier, activity)
                val action = ScopeCloseCallback(activity)
                created.callbacks.add(action)
                val observer = ScopeLifecycleObserver(created)
                activity.lifecycle.a(observer)
                created
            } else {
                found
            }
        }
    }
}
