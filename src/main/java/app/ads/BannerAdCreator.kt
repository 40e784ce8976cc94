/*
 * Builds and configures an AdMob banner AdView for one unit and starts it loading, with
 * AdEventListener in banner mode reporting results to the caller's callback.
 */
package app.ads

import adapi.ILoadAdCallback
import android.content.Context
import android.util.Log
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import android.os.Bundle
import com.google.android.gms.ads.AdRequest

/**
 * Creates AdMob banner ads.
 */
class BannerAdCreator(
    val adSize: AdSize?,
    val adUnitId: String?
) {

    /**
     * Returns the view right after starting the asynchronous load. A null result means either a
     * null unit id, which calls no callback, or a unit blocked by AdPolicy, which calls onFailed.
     */
    fun createBanner(
        context: Context,
        callback: ILoadAdCallback?,
        collapsiblePlacement: String?
    ): AdView? {
        adUnitId?.let { adUnitId ->
            if (AdPolicy.instance?.isBlocked(adUnitId) == true) {
                callback?.onFailed()
                Log.d("TAG::", "AdmobBannerAdvertisement $adUnitId has blocked")
            } else {
                Log.d("TAG::", "AdmobBannerAdvertisement createByContext: $adUnitId")
                val adView = AdView(context).apply {
                    this.setAdSize(this@BannerAdCreator.adSize ?: run {
                        // With no fixed size, the screen width in dp picks an anchored adaptive
                        // size. For example, 1080 px at density 2.75 gives 392 dp. BANNER is used
                        // if that call returns null.
                        val dm = context.resources.displayMetrics
                        val dp = (dm.widthPixels / dm.density).toInt()
                        AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, dp) ?: AdSize.BANNER
                    })
                    this.adUnitId = adUnitId
                    adListener = AdEventListener(context, callback, adUnitId, this)
                }
                // A placement value is passed to the AdMob adapter as the collapsible network
                // extra. When it is null, no extras are added.
                val extras = collapsiblePlacement?.let { Bundle().apply { putString("collapsible", it) } }
                val adRequest = AdRequest.Builder().apply {
                    extras?.let {
                        addNetworkExtrasBundle(AdMobAdapter::class.java, it)
                    }

                }.build()
                adView.loadAd(adRequest)
                return adView
            }
        }
        return null
    }
}
