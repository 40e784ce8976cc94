package app.ads

import android.app.Activity

/**
 * Runs the task on the activity's UI thread, unless the activity is finishing or gone by then.
 */
class ActivityInitTask(private val activity: Activity, private val task: Runnable) : Runnable {
    override fun run() {
        activity.runOnUiThread {
            // The check runs on the UI thread at run time, not when posted, so an activity that
            // finished in between is skipped.
            if (!activity.isFinishing && !activity.isDestroyed) task.run()
        }
    }
}
