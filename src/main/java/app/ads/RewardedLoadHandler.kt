package app.ads

import android.app.Activity
import ads.AdUnitItem
import app.adcallback.AdFailureCallback

/**
 * Load result of one entry of a rewarded interstitial's waterfall: loaded ads are kept by the
 * loader; a failed entry is dropped and the next one tried.
 */
class RewardedLoadHandler(
    private val listener: AdFailureCallback?,
    private val adUnits: MutableList<AdUnitItem>,
    private val adItem: AdUnitItem,
    private val loader: RewardedInterstitialLoader,
    private val activity: Activity,
    private val placementKey: String
) : AdFailureCallback {

    override fun onLoaded(config: AdUnitConfig) {
        // The placement key leaves loadingKeys on both success and failure.
        loader.loadingKeys.remove(placementKey)
        loader.adCache[placementKey] = config
        listener?.onLoaded(config)
    }

    override fun onFailure(message: String) {
        loader.loadingKeys.remove(placementKey)
        // Dropping the failed entry shortens the list, so each retry has one entry fewer.
        adUnits.remove(adItem)
        loader.loadRewardedAd(activity, placementKey, adUnits, listener)
    }

    override fun onError(message: String) = onFailure(message)
}
