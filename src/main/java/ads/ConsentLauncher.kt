package ads

import android.app.Activity
import android.app.Application
import app.ads.ActivityInitTask
import kotlinx.coroutines.CoroutineScope

/**
 * The start's consent step, launched off the main thread: the ads config is read (asset or stored
 * copy) there, then the consent task runs on the main thread while the activity is still alive.
 */
class ConsentLauncher(
    private val application: Application,
    private val activity: Activity,
    private val consentTask: Runnable,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Loaded here, off the main thread, so the asset read and the preference write happen
        // before consent runs.
        AdConfigStore.getInstance(application).getConfig()
        ActivityInitTask(activity, consentTask).run()
    }
}
