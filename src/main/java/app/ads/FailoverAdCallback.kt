/*
 * Load listener that, on failure, drops the failed unit and asks the loader to try the remaining
 * units for the same placement.
 */
package app.ads

import android.app.Activity
import app.adcallback.AdLoadErrorListener
import ads.AdUnitItem

class FailoverAdCallback(
    private val callback: AdLoadErrorListener?,
    private val ads: MutableList<AdUnitItem>,
    private val failedAd: AdUnitItem,
    private val loader: RewardAdLoader,
    private val activity: Activity,
    private val placementKey: String
) : AdLoadErrorListener {
    override fun onError(message: String) {
        // The list is shared and shrinks by one unit per failure before each retry.
        ads.remove(failedAd)
        loader.loadAdsByUnitKey(activity, placementKey, ads, callback)
    }

    override fun onLoaded(handle: AdmobRewardedAd) {
        // A loaded ad goes straight to the caller; a null callback throws here.
        callback!!.onLoaded(handle)
    }
}
