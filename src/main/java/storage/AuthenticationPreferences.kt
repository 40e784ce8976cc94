package storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The access token for the data host (remote config "air_horn_token"), kept in the "AUTHENTICATION"
 * preferences file under "PREF_ACCESS_TOKEN". The file is opened on first use.
 */
class AuthenticationPreferences(val context: Context) {

    val preferences: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences("AUTHENTICATION", Context.MODE_PRIVATE)
    }

    var accessToken: String?
        get() = preferences.value.getString(KEY_ACCESS_TOKEN, null)
        set(value) {
            preferences.value.edit().putString(KEY_ACCESS_TOKEN, value).apply()
        }

    fun readToken(): String? = accessToken

    fun getToken(): String? = accessToken

    companion object {
        const val KEY_ACCESS_TOKEN = "PREF_ACCESS_TOKEN"
    }
}
