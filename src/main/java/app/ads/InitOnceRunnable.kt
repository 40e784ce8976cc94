package app.ads

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs the wrapped task the first time it is run; later runs do nothing.
 */
class InitOnceRunnable(private val task: Runnable?) : Runnable {
    private val done = AtomicBoolean(false)

    override fun run() {
        // compareAndSet lets exactly one caller through, even when several threads call run at
        // once.
        if (done.compareAndSet(false, true)) task?.run()
    }
}
