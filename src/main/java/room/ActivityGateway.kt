package room

import android.app.Activity
import config.ConfigFlags

/**
 * Runs launch work for an activity once remote config has been fetched, so the work reads fresh
 * values. The work runs on the activity's UI thread.
 */
class ActivityGateway private constructor() {

    fun request(activity: Activity, task: Runnable) {
        ConfigFlags().fetch {
            // runOnUiThread runs the task at once when the callback already arrives on the UI
            // thread.
            activity.runOnUiThread(task)
        }
    }

    companion object {
        /**
         * Returns a new instance each time; the activity is not kept.
         */
        @JvmStatic
        fun forActivity(activity: Activity): ActivityGateway = ActivityGateway()
    }
}
