package ads

import android.os.Handler
import android.os.Looper

/**
 * Runs the task on the main thread after the given delay (ms); 0 or less posts it at once.
 */
class PostDelayedTask(private val task: Runnable, private val delayMillis: Long) : Runnable {
    override fun run() {
        // Negative delays are clamped to 0, so -500 posts the task at once. Each run creates a new
        // main-thread Handler, so the task never runs on the caller's thread.
        Handler(Looper.getMainLooper()).postDelayed(task, if (delayMillis > 0) delayMillis else 0L)
    }
}
