package common

import android.content.Context
import android.content.SharedPreferences

/**
 * Wraps a private SharedPreferences file whose name is the fixed key below.
 */
class AdPrefs(context: Context) {

    /**
     * Opened eagerly in the constructor, so each instance holds the same underlying preferences
     * file.
     */
    val prefs: SharedPreferences =
        context.getSharedPreferences(
            "COMMON_FIRST_TIME_LOAD_ADS_KEY",
            Context.MODE_PRIVATE
        )


    /**
     * True until the language screen has been shown once (it writes the key false), so the first
     * launch preloads every ad.
     */
    val isFirstTime: Boolean
        get() = prefs.getBoolean("COMMON_FIRST_TIME_LOAD_ADS_KEY", true)

    companion object {
        @Volatile
        private var instance: AdPrefs? = null

        fun getInstance(context: Context): AdPrefs =
            instance ?: synchronized(this) {
                instance ?: AdPrefs(context.applicationContext).also { instance = it }
            }
    }
}
