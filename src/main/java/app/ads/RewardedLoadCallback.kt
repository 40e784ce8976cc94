/*
 * Handles a rewarded ad load for an AdmobRewardedAd loader: success adds revenue reporting and
 * passes the loader to its listener; failure sends the listener the message and records the
 * loader's unit id with the ad policy.
 */
package app.ads

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedLoadCallback(
    private val loader: AdmobRewardedAd,
    private val activity: Activity?,
) : RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        ad.setOnPaidEventListener { revenue ->
            activity.reportPaidRevenue(revenue, ad.responseInfo)
        }
        loader.listener?.onLoaded(loader)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        loader.listener?.onError(loadAdError.message)
        AdPolicy.instance?.recordFailedLoad(loader.adUnitId, loadAdError)
    }


}
