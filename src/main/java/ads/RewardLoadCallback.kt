package ads

import android.util.Log

/**
 * End of a rewarded preload: loaded or not, onDone runs.
 */
class RewardLoadCallback(private val onDone: Runnable?) {
    fun onLoaded() {
        onDone?.run()
    }

    /**
     * Same contract as onLoaded: onDone runs exactly once per finished load, success or not.
     */
    fun onLoadFailed(message: String) {
        Log.d("TAG::", "reward load failed: $message")
        onDone?.run()
    }
}
