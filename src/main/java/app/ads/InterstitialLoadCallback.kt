/*
 * Receives the result of an interstitial load for its owning AdmobInterstitialAd, updates the
 * owner's stored ad and passes the outcome to the owner's listener.
 */
package app.ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(
    val owner: AdmobInterstitialAd,
    val activity: Activity
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        val advertisement = owner
        Log.d("AdmobInterstitial", "AdmobInterstitialAdvertisement onAdsFailed  " + advertisement.adUnitId + " - " + error.code + " - " + error.message)
        // Clearing the ad makes a later show report failure instead of showing a previously loaded
        // ad.
        advertisement.interstitialAd = null
        advertisement.listener?.onAdFailedToLoad(error.message)

        AdPolicy.instance?.recordFailedLoad(advertisement.adUnitId ?: "", error)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        val advertisement = owner
        Log.d("AdmobInterstitial", "AdmobInterstitialAdvertisement onAdsLoaded " + advertisement.adUnitId)
        // The ad is stored and its revenue hook set before the listener hears of the load, so a
        // show started from that callback finds the ad ready.
        advertisement.interstitialAd = interstitialAd
        interstitialAd.setOnPaidEventListener { adValue ->
            AdmobInterstitialAd.reportRevenue(advertisement, adValue)
        }
        advertisement.listener?.onAdLoaded(advertisement)

    }
}
