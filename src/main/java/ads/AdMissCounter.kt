package ads

import android.content.Context
import android.util.Log

/**
 * Counts, per ad key, the times an ad was wanted but not loaded, and logs each miss.
 */
class AdMissCounter(private val context: Context) {
    /**
     * Counts live only in memory and restart at zero with each instance.
     */
    private val misses = HashMap<String, Int>()

    fun notifyFailure(configKey: String) {
        val count = (misses[configKey] ?: 0) + 1
        misses[configKey] = count
        Log.d("TAG::", "ad not ready: $configKey ($count)")
    }
}
