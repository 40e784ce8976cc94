package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's remote config reader. A key the server did not send has no value:
 * [getBoolean] gives null, so callers pick their own fallback (`?: false`, `== true`, `!= false`),
 * and [getString] gives "".
 */
class ConfigFlags {

    /**
     * Calls getInstance on every access instead of keeping a field, so each call reads the current
     * singleton.
     */
    private val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    fun getBoolean(key: String): Boolean? {
        val value = remoteConfig.getValue(key)
        // VALUE_SOURCE_STATIC means the key has neither a fetched nor a default value. That case
        // is reported as null rather than false.
        return if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) null else value.asBoolean()
    }

    fun getString(key: String): String = remoteConfig.getString(key)

    /** Fetches and activates the server's values, then runs [onComplete] whether or not the fetch succeeded. */
    fun fetch(onComplete: Runnable) {
        remoteConfig.fetchAndActivate().addOnCompleteListener { onComplete.run() }
    }
}
