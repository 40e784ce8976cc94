/*
 * Wraps a SharedPreferences instance and exposes the same object it was given.
 */
package app.ads3

import android.content.SharedPreferences

class SharedPrefsHolder(defaultSharedPreferences: SharedPreferences) {

    val preferences: SharedPreferences = defaultSharedPreferences
}
