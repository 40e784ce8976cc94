package app.ads

import android.os.Handler
import android.util.Log

class DelayedTask(private val task: Runnable, private val mode: Int) : Runnable {

    // Modes 0 and 1 post the task with a 100 ms delay, any other mode runs it at once
    override fun run() {
        when (mode) {
            // Handler() binds to the calling thread's looper, so run must be called on a thread
            // that has one.
            0 -> Handler().postDelayed(task, 100)
            1 -> Handler().postDelayed(task, 100)
            else -> {
                try {
                    this.task.run()
                } catch (e: Exception) {
                    Log.e("Executor", "Background execution failure.", e)
                }
            }
        }
    }
}
