package viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A one-shot LiveValue for navigation and other events: each value reaches one observer once, so a
 * screen whose view is created again (coming back to it) is not sent the old event a second time.
 */
class LiveEvent<T> : LiveValue<T>() {

    /**
     * Set by setValue, cleared by the first wrapper that delivers.
     */
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer<T> { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        })
    }

    override fun setValue(value: T) {
        // Set before super.setValue, which dispatches at once; set after, observers would find it
        // false.
        pending.set(true)
        super.setValue(value)
    }
}
