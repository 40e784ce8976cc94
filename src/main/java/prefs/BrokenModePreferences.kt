package prefs

import android.content.Context
import android.content.SharedPreferences
import com.jalviren.screen.funny.pranks.data.model.BrokenMode

/**
 * The way a broken screen is played, "TOUCH" or "SHAKE", as the user last chose it; kept in the
 * "PREF_SAVE_BROKEN_MODE" preferences file.
 */
class BrokenModePreferences(val context: Context) {

    val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("PREF_SAVE_BROKEN_MODE", Context.MODE_PRIVATE)
    }

    /** The saved mode name; null until a mode is chosen. */
    var mode: String?
        get() = preferences.getString(KEY_BROKEN_MODE, null)
        set(value) {
            preferences.edit().putString(KEY_BROKEN_MODE, value).apply()
        }

    fun setBrokenMode(mode: String) {
        this.mode = mode
    }

    /** A missing or unknown saved name gives TOUCH. */
    fun getBrokenMode(): BrokenMode = BrokenMode.entries.firstOrNull { it.name == mode } ?: BrokenMode.TOUCH

    companion object {
        const val KEY_BROKEN_MODE = "KEY_BROKEN_MODE"
    }
}
