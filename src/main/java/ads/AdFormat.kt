package ads

/**
 * The kind of ad the splash placement shows, taken from its first enabled unit's name.
 */
enum class AdFormat {
    INTERSTITIAL,
    OPEN,
    FULLSCREEN_NATIVE
}
