/*
 * Forwards a rewarded-interstitial load result to InterRewardLoadCallback. Only onError also
 * removes the unit key from the loader's loadingKeys; onLoaded and onFailure leave it there.
 */
package ads

import app.adcallback.AdFailureCallback
import app.ads.RewardedInterstitialLoader
import app.ads.AdUnitConfig

/**
 * Tells the preload how its rewarded interstitial load ended.
 */
class InterRewardLoadListener(
    private val manager: RewardedInterstitialLoader,
    private val unitKey: String,
    private val callback: InterRewardLoadCallback
) : AdFailureCallback {
    override fun onLoaded(config: AdUnitConfig) {
        callback.onLoaded()
    }

    override fun onFailure(message: String) {
        callback.onLoadFailed(message)
    }

    override fun onError(message: String) {
        manager.loadingKeys.remove(unitKey)
        callback.onLoadFailed(message)
    }
}
