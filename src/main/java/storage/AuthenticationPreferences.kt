package storage

import android.content.Context
import android.content.SharedPreferences
import app.ads.DispatchProvider

/**
 * The access token for the data host (remote config "air_horn_token"), kept in the "AUTHENTICATION"
 * preferences file under "PREF_ACCESS_TOKEN". The file is opened on first use (DispatchProvider type 11).
 */
class AuthenticationPreferences(val context: Context) {

    /**
     * DispatchProvider is the lazy initializer; the file opens on the first read of value.
     */
    val preferences: Lazy<Any> = lazy(DispatchProvider(this, 11))

    /**
     * Null when no token is saved.
     */
    fun readToken(): String? = (preferences.value as SharedPreferences).getString(KEY_ACCESS_TOKEN, null)

    /**
     * Same value as readToken.
     */
    fun getToken(): String? = readToken()

    companion object {
        const val KEY_ACCESS_TOKEN = "PREF_ACCESS_TOKEN"
    }
}
