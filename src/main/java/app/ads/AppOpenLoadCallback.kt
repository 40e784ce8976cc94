/*
 * Receives the result of one AppOpenAd.load for AppOpenManager. On success it stores the ad in the
 * manager and passes it to the chained callback. On failure it passes an error, so that callback
 * can try the next unit id.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenLoadCallback(
    private val manager: AppOpenManager,
    callback: NativeLanguageCallback?,
    private val unitId: String
) : AppOpenAd.AppOpenAdLoadCallback() {

    private val callback: ResultCallback<Any?>? = callback

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        callback?.onError(NullPointerException("Load ad error " + loadAdError.message))
        Log.d("TAG::", "onAdFailedToLoad: Open ads " + loadAdError.message + " ")
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        manager.appOpenAd = ad
        ad.setOnPaidEventListener { adValue ->
            Log.d("TAG::", "onPaidEvent: Open ads " + ad.adUnitId + " " + adValue.valueMicros)
        }
        // The load time starts the four-hour window that isAdAvailable checks.
        manager.loadTime = Date().time
        callback?.onSuccess(ad)
        Log.d("TAG::", "onAdLoaded: Open ads $unitId ")
    }
}
