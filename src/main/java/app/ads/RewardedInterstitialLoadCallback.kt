/*
 * Turns a rewarded interstitial load result into handler calls: a loaded ad gets revenue reporting
 * and the handler receives the config; a failure sends the handler the message and records the
 * unit with the ad policy.
 */
package app.ads

import android.app.Activity
import app.adcallback.AdFailureCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback

class RewardedInterstitialLoadCallback(
    private val config: AdUnitConfig,
    callback: RewardedLoadHandler?,
    private val activity: Activity?,
) : RewardedInterstitialAdLoadCallback() {

    private val callback: AdFailureCallback? = callback

    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        super.onAdLoaded(ad)
        ad.setOnPaidEventListener { revenue ->
            activity.reportPaidRevenue(revenue, ad.responseInfo)
        }
        callback?.onLoaded(config)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        callback?.onFailure(loadAdError.message)
        // Recorded even with no handler; skipped only when AdPolicy has no instance.
        AdPolicy.instance?.recordFailedLoad(config.adUnit, loadAdError)
    }
}
