package ads

/**
 * The global part of the ads config ("configs"): the master switch, the seconds between two
 * interstitials, banner refresh and preload, the failed-load limit before a unit is blocked, the
 * delay between waterfall steps (ms) and the wait for the language native (ms).
 */
data class AdSettings(
    val enable: Boolean,
    val interval: Int?,
    val bannerInterval: Int,
    val preloadBanner: Boolean,
    val attemptLoadLimit: Int?,
    val delayWaterfallCall: Int,
    val nativeLanguageTimeout: Long
)
