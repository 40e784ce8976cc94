package ads

import app.adcallback.AdLoadErrorListener
import app.ads.RewardAdLoader
import app.ads.AdmobRewardedAd

/**
 * Keeps a loaded rewarded ad in the loader under its unit key and tells the preload.
 */
class RewardLoadListener(
    private val manager: RewardAdLoader,
    private val unitKey: String,
    private val callback: RewardLoadCallback
) : AdLoadErrorListener {
    /**
     * Clears the loading mark and stores the handle before notifying, so the callback already
     * finds the ad in requestMap.
     */
    override fun onLoaded(handle: AdmobRewardedAd) {
        manager.loadingKeys.remove(unitKey)
        manager.requestMap[unitKey] = handle
        callback.onLoaded()
    }

    /**
     * The key is unmarked before the callback runs, so a retry started from the callback is not
     * treated as already loading.
     */
    override fun onError(message: String) {
        manager.loadingKeys.remove(unitKey)
        callback.onLoadFailed(message)
    }
}
