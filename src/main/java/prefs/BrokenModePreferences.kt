package prefs

import android.content.Context
import android.content.SharedPreferences
import app.ads.DispatchProvider
import com.jalviren.screen.funny.pranks.data.model.BrokenMode

/**
 * The way a broken screen is played, "TOUCH" or "SHAKE", as the user last chose it; kept in the
 * "PREF_SAVE_BROKEN_MODE" preferences file (opened on first use by DispatchProvider type 12).
 */
class BrokenModePreferences(val context: Context) {

    /**
     * The provider's result must be SharedPreferences, or the first use of mode throws
     * ClassCastException.
     */
    private val preferences: SharedPreferences by lazy { DispatchProvider(this, 12).invoke() as SharedPreferences }

    /** The saved mode name; null until a mode is chosen. */
    var mode: String?
        get() = preferences.getString(KEY_BROKEN_MODE, null)
        set(value) {
            // Setting null removes the key; apply writes in the background, yet the new value
            // reads back at once.
            preferences.edit().putString(KEY_BROKEN_MODE, value).apply()
        }

    /**
     * The name is stored as given; getBrokenMode matches case-sensitively, so "shake" reads back
     * as TOUCH.
     */
    fun setBrokenMode(mode: String) {
        this.mode = mode
    }

    /** A missing or unknown saved name gives TOUCH. */
    fun getBrokenMode(): BrokenMode = BrokenMode.entries.firstOrNull { it.name == mode } ?: BrokenMode.TOUCH

    companion object {
        const val KEY_BROKEN_MODE = "KEY_BROKEN_MODE"
    }
}
