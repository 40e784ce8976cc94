/*
 * Logs how a preload ended, then runs onDone on both paths, so a waiting caller goes on whether or
 * not the unit loaded. On success it also logs the unit keys currently in the manager's pool.
 */
package ads.interstitial

import android.util.Log

/**
 * Ends a preload: onDone runs whether the unit loaded or not.
 */
class InterstitialPreloadListener(
    private val unitKey: String,
    private val manager: InterstitialManager,
    private val onDone: Runnable?
) : InterstitialCallback {

    override fun onAdLoaded(ad: InterstitialAdvertisement) {
        Log.d("AcmePreloadInterstitial", "preload done: $unitKey, pool ${manager.adsPool.keys}")
        onDone?.run()
    }

    override fun onAdFailedToLoad(message: String) {
        Log.d("AcmePreloadInterstitial", "preload failed: $unitKey - $message")
        onDone?.run()
    }
}
