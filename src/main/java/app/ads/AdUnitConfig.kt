package app.ads

/**
 * Simple configuration for an advertisement unit loaded through AdMob.
 */
class AdUnitConfig(val adUnit: String)
