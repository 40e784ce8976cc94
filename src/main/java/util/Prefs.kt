package util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's default shared preferences, where the consent SDK also stores the TCF strings
 * (IABTCF_*).
 */
@Suppress("DEPRECATION")
val Context.prefs: SharedPreferences
    get() = PreferenceManager.getDefaultSharedPreferences(this)
