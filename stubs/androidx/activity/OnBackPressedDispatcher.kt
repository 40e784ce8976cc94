// Stand-in for AndroidX OnBackPressedDispatcher (androidx.activity:activity): only the members this app calls.
package androidx.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Sends a back press to the enabled callback added last; with none enabled it runs the fallback
 * (the Activity's own back handling, which finishes it).
 */
class OnBackPressedDispatcher @JvmOverloads constructor(private val fallbackOnBackPressed: Runnable? = null) {
    private val callbacks = ArrayList<OnBackPressedCallback>()

    /** The callback is in the queue only while [owner] is started, and is dropped when it is destroyed. */
    fun addCallback(owner: LifecycleOwner, onBackPressedCallback: OnBackPressedCallback) {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_START -> if (onBackPressedCallback !in callbacks) callbacks.add(onBackPressedCallback)
                    Lifecycle.Event.ON_STOP -> callbacks.remove(onBackPressedCallback)
                    Lifecycle.Event.ON_DESTROY -> onBackPressedCallback.remove()
                    else -> {}
                }
            }
        }
        lifecycle.addObserver(observer)
        onBackPressedCallback.cancellables.add {
            lifecycle.removeObserver(observer)
            callbacks.remove(onBackPressedCallback)
        }
    }

    fun onBackPressed() {
        val callback = callbacks.lastOrNull { it.isEnabled }
        if (callback != null) callback.handleOnBackPressed() else fallbackOnBackPressed?.run()
    }
}

/** A back handler; only an enabled one receives the press. */
abstract class OnBackPressedCallback(enabled: Boolean) {
    var isEnabled: Boolean = enabled
    internal val cancellables = ArrayList<() -> Unit>()

    abstract fun handleOnBackPressed()

    fun remove() {
        val list = ArrayList(cancellables)
        cancellables.clear()
        list.forEach { it() }
    }
}

/** Something that owns an [OnBackPressedDispatcher]. */
interface OnBackPressedDispatcherOwner : LifecycleOwner {
    val onBackPressedDispatcher: OnBackPressedDispatcher
}
