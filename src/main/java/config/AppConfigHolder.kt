package config

import ads.Configuration

/**
 * Holds the app's build-time configuration; MainApplication sets it first thing in onCreate, and
 * the ad and analytics code reads it afterwards (they throw if it is read before).
 */
object AppConfigHolder {
    /**
     * Plain var with no synchronization, so it must be written before any reader thread starts.
     */
    var configuration: Configuration? = null
}
