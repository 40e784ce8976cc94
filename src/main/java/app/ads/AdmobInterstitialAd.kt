/*
 * Wraps one AdMob interstitial unit. load sends a request unless AdPolicy blocks the unit, and
 * InterstitialLoadCallback stores the loaded ad and reports back through listener. show then
 * displays that ad with a FullScreenAdCallback attached. load must succeed before show, or show
 * reports a failure to its dismiss listener.
 */
package app.ads

import ads.interstitial.AdDismissListener
import ads.interstitial.InterstitialAdvertisement
import ads.interstitial.InterstitialCallback
import com.google.android.gms.ads.AdRequest
import ads.interstitial.ChainedLoadListener
import analytics.AnalyticsReporter
import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdValue
import revenue.CurrencyTotals

class AdmobInterstitialAd(val adUnitId: String?) : InterstitialAdvertisement {

    /**
     * InterstitialLoadCallback sets this on success and clears it to null on failure, and show
     * depends on it.
     */
    var interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    var listener: InterstitialCallback? = null
    var showListener: AdDismissListener? = null

    companion object {
        /**
         * Takes a snapshot of the shared CurrencyTotals counts, clears them, then logs this ad's
         * value once per count for each key. For example, valueMicros 2_500_000 gives 2.5, and a
         * key with count 3 logs 2.5 three times. When all counts are zero, nothing is logged, but
         * the map has still been cleared.
         */
        fun reportRevenue(instance: AdmobInterstitialAd, value: AdValue) {
            instance.run {
                val currency = value.currencyCode
                val micro = value.valueMicros
                val amount = micro / 1_000_000.0
                val map = CurrencyTotals.map.toMap()
                CurrencyTotals.map.clear()
                if (map.values.sum() == 0) return
                for ((k, v) in map) {
                    repeat(v) {
                        AnalyticsReporter.logRevenue(k, currency, amount)
                    }
                }
            }
        }
    }

    override fun show(activity: Activity, listener: AdDismissListener) {
        if (adUnitId == null || interstitialAd == null) {
            listener.onAdFailedToShow("AdMob interstitial $adUnitId is not loaded")
            return
        }
        interstitialAd?.show(activity)
        showListener = listener
        interstitialAd?.fullScreenContentCallback =
            FullScreenAdCallback(this@AdmobInterstitialAd, activity)


    }


    override fun load(
        activity: Activity,
        callback: ChainedLoadListener
    ): InterstitialAdvertisement {

        // A blocked unit fails at once, and listener keeps whatever value it had before.
        if (AdPolicy.instance?.isBlocked(adUnitId ?: "") == true) {
            Log.d("AdmobInterstitial", "AdmobInterstitialAdvertisement Unit $adUnitId has blocked")
            callback.onAdFailedToLoad("Unit $adUnitId has blocked")
        } else {
            // The callback is stored before the request so InterstitialLoadCallback can report the
            // result to it.
            listener = callback
            Log.d("AdmobInterstitial", "AdmobInterstitialAdvertisement Load ads $adUnitId")
            // A null unit id skips the request and reports a failed load.
            adUnitId?.let {
                com.google.android.gms.ads.interstitial.InterstitialAd.load(
                    activity,
                    it,
                    AdRequest.Builder().build(),
                    InterstitialLoadCallback(this, activity)
                )
            } ?: callback.onAdFailedToLoad("Unit id is null")

        }

        // Returns itself whether the request was sent, blocked or skipped, so the outcome only
        // arrives through the callback.
        return this
    }
}
