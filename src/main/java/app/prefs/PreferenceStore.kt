/*
 * Gives lazy access to the app's private SharedPreferences file, named after the package, and
 * reads the saved language code from it.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class PreferenceStore(context: Context) {

    val context: Context = context

    /**
     * Opened on first access only; all three accessors below share this one instance.
     */
    private val preferencesLazy: Lazy<SharedPreferences> = lazy {
        this.context.getSharedPreferences(this.context.packageName, Context.MODE_PRIVATE)
    }

    val preferences: SharedPreferences
        get() = preferencesLazy.value

    val sharedPreferences: SharedPreferences
        get() = preferencesLazy.value

    fun sharedPreferences(): SharedPreferences = preferencesLazy.value

    /** The language chosen on a language screen, null until one is saved. */
    fun getLanguageCode(): String? = preferences.getString("pref_language_code", null)
}
