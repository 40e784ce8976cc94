package app.adcallback

import app.ads.AdUnitConfig

/**
 * Result of loading one rewarded interstitial: loaded, failed on this network entry (the next may
 * be tried), or failed for good.
 */
interface AdFailureCallback {
    fun onLoaded(config: AdUnitConfig)

    /**
     * onFailure concerns one network entry only, while onError ends the load for good.
     */
    fun onFailure(message: String)

    fun onError(message: String)
}
