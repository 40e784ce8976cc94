/*
 * Wraps a SharedPreferences instance so it can be passed on as a single value.
 */
package app.ads3

import android.content.SharedPreferences

class SharedPrefsWrapper(
    val sharedPrefs: SharedPreferences
)
