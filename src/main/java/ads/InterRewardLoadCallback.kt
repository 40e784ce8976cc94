package ads

import android.util.Log

/**
 * End of a rewarded-interstitial preload: loaded or not, onDone runs.
 */
class InterRewardLoadCallback(private val onDone: Runnable?) {
    /**
     * Runs onDone even if it is null-safe skipped, so a preload waiting on this callback is
     * released whether or not the ad loaded.
     */
    fun onLoaded() {
        onDone?.run()
    }

    /**
     * Logged only at debug level. onDone still runs so the preload chain never stalls on a failed
     * load.
     */
    fun onLoadFailed(message: String) {
        Log.d("TAG::", "rewarded interstitial load failed: $message")
        onDone?.run()
    }
}
