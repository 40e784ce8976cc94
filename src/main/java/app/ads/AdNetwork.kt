package app.ads

/**
 * The ad networks the interstitial engine can load from; the config names them as strings
 * ("admob", "facebook", "mintegral").
 */
enum class AdNetwork {
    ADMOB,
    FACEBOOK_INTERSTITIAL,
    MINTEGRAL;

    /**
     * Matching ignores case, so "AdMob" and "ADMOB" both map to ADMOB. "meta" and
     * "facebook_interstitial" are accepted aliases, and a null name gives null.
     */
    companion object {
        /** The network a config entry names, or null for one the app does not load. */
        fun networkOf(name: String?): AdNetwork? = when (name?.lowercase()) {
            "admob" -> ADMOB
            "facebook", "meta", "facebook_interstitial" -> FACEBOOK_INTERSTITIAL
            "mintegral" -> MINTEGRAL
            else -> null
        }
    }
}
