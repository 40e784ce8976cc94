package app.media

import android.content.Context
import android.content.SharedPreferences
import app.ads.DispatchProvider

/** The lie detector's preferences file ("LiePref"), opened on first access. */
class LiePreferences(val context: Context) {
    /**
     * The target is built on first access.
     */
    val lazyTarget: Lazy<*> = lazy(DispatchProvider(this, 18))

    /**
     * Both getters read the same lazy value, so they return one instance; the cast throws for any
     * other type.
     */
    val preferences: SharedPreferences
        get() = lazyTarget.value as SharedPreferences

    val sharedPreferences: SharedPreferences
        get() = lazyTarget.value as SharedPreferences
}
