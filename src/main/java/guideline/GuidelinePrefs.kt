package guideline

import android.content.Context
import android.content.SharedPreferences

/**
 * Flags of the "app_pref" preferences file: whether the app is used for the first time and which
 * guideline dialogs the user asked not to see again.
 */
class GuidelinePrefs(val context: Context) {

    /**
     * The file is opened on first use of preferences, not when the object is built.
     */
    val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        // apply() writes to disk in the background, while reads in this process see the new value
        // at once.
        preferences.edit().putBoolean(key, value).apply()
    }

    fun setFirstTimeUsing(context: Context, isFirstTime: Boolean) {
        putBoolean(KEY_IS_FIRST_TIME_USING, isFirstTime)
    }

    companion object {
        const val PREFS_NAME = "app_pref"
        const val KEY_IS_FIRST_TIME_USING = "KEY_IS_FIRST_TIME_USING"
        const val KEY_GUIDELINE_BROKEN = "pref_got_it_guideline_broken"
    }
}
