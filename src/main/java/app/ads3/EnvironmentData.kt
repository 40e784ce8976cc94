/*
 * Holds one immutable snapshot of session, app, SDK privacy, device and impression-count values.
 * Every field has a default, so callers set only what they know: text fields fall back to "not
 * available", and numbers and flags fall back to zero or false.
 */
package app.ads3

import android.os.SystemClock

/**
 * The deviceUpTime default runs SystemClock.uptimeMillis() at construction. Two instances built at
 * different moments therefore differ there, and are unequal even when every other field matches.
 * copy() keeps the source's uptime unless a new one is passed.
 */
data class EnvironmentData(

    // Misc
    val sessionId: String = "not available",
    val sessionCount: Int = 0,

    // Application
    val appId: String = "not available",
    val appVersion: String = "not available",

    // SDK
    val chartboostSdkVersion: String = "not available",
    val chartboostSdkAutocacheEnabled: Boolean = false,
    val chartboostSdkGdpr: String = "not available",
    val chartboostSdkCcpa: String = "not available",
    val chartboostSdkCoppa: String = "not available",
    val chartboostSdkLgpd: String = "not available",

    // Device
    val deviceId: String = "not available",
    val deviceMake: String = "not available",
    val deviceModel: String = "not available",
    val deviceOsVersion: String = "not available",
    val devicePlatform: String = "not available",
    val deviceCountry: String = "not available",
    val deviceLanguage: String = "not available",
    val deviceTimezone: String = "not available",
    val deviceConnectionType: String = "not available",
    val deviceOrientation: String = "not available",
    val deviceBatteryLevel: Int = 0,
    val deviceChargingStatus: Boolean = false,
    val deviceVolume: Int = 0,
    val deviceMute: Boolean = false,
    val deviceAudioOutput: Int = 0,
    val deviceStorage: Long = 0,
    val deviceLowMemoryWarning: Long = 0,

    // Session
    val sessionImpressionInterstitialCount: Int = 0,
    val sessionImpressionRewardedCount: Int = 0,
    val sessionImpressionBannerCount: Int = 0,
    val sessionDuration: Long = 0L,
    val deviceUpTime: Long = SystemClock.uptimeMillis(),
)
