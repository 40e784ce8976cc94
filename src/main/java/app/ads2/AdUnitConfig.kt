package app.ads2

/**
 * Simple configuration for an advertisement unit loaded through AdMob.
 */
class AdUnitConfig(val adUnit: String)
