/*
 * Keeps one session's id, last-seen time and per-format ad counts, and looks up a count by format.
 */
package app.ads3

import android.content.SharedPreferences

class SessionState(mPrefs: SharedPreferences) {
    val prefs: SharedPreferences = mPrefs
    var sessionId: String? = null
    /**
     * Read once at construction; 0 if no value is stored.
     */
    var sessionKey = mPrefs.getInt("session_key", 0)
    var lastSeenTime: Long = 0L
    var bannerCount: Int = 0
    var interstitialCount: Int = 0
    var rewardCount: Int = 0

    /**
     * Null or unlisted formats give 0.
     */
    fun countFor(type: AdFormat?): Int {
        return when (type) {
            InterstitialFormat.instance -> interstitialCount
            RewardedFormat.instance -> rewardCount
            BannerFormat.instance -> bannerCount
            else -> 0
        }
    }
}
