package ads

import android.app.Activity
import config.ConfigFlags

/**
 * Runs once remote config has been fetched: the ad units, placements and items it holds replace
 * those of the asset (AdConfigStore.updateFromRemote), then the task goes on on the UI thread.
 */
class AdsConfigFetchTask(
    private val flags: ConfigFlags,
    private val unitKey: String,
    private val placementKey: String,
    private val itemKey: String,
    private val store: AdConfigStore,
    private val activity: Activity,
    private val runnable: Runnable?
) : Runnable {
    override fun run() {
        // The update runs on the calling thread and commits preferences synchronously; only the
        // follow-up is posted to the UI thread, and a null runnable skips the post.
        store.updateFromRemote(flags.getString(unitKey), flags.getString(placementKey), flags.getString(itemKey))
        runnable?.let { activity.runOnUiThread(it) }
    }
}
