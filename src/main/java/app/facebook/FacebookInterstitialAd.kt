/*
 * Wraps one Audience Network interstitial behind the InterstitialAdvertisement interface. Load
 * creates a fresh SDK ad and reports through the chained load listener, and show hands display and
 * dismissal to a dismiss listener. One SDK listener, attached at load, serves both phases, so the
 * load and show listeners sit in fields it reads when the SDK calls back. The SDK ad is dropped on
 * load error and on dismissal, so a later show fails until load runs again.
 */
package app.facebook

import android.app.Activity
import android.util.Log
import ads.interstitial.AdDismissListener
import ads.interstitial.ChainedLoadListener
import ads.interstitial.InterstitialAdvertisement
import app.ads.AdNetwork
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

/**
 * A Facebook Audience Network interstitial of one placement id.
 */
class FacebookInterstitialAd(private val placementId: String) : InterstitialAdvertisement {

    private var interstitialAd: InterstitialAd? = null
    private var loadListener: ChainedLoadListener? = null
    private var showListener: AdDismissListener? = null

    override fun load(activity: Activity, listener: ChainedLoadListener): InterstitialAdvertisement {
        loadListener = listener
        val ad = InterstitialAd(activity, placementId)
        interstitialAd = ad
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(object : InterstitialAdListener {
            override fun onAdLoaded(ad: Ad) {
                loadListener?.onAdLoaded(this@FacebookInterstitialAd)
            }

            override fun onError(ad: Ad, adError: AdError) {
                Log.d("FacebookInterstitial", "load failed $placementId: ${adError.errorMessage}")
                interstitialAd = null
                loadListener?.onAdFailedToLoad(adError.errorMessage)
            }

            override fun onInterstitialDisplayed(ad: Ad) {
                showListener?.onAdShowed(AdNetwork.FACEBOOK_INTERSTITIAL)
            }

            override fun onInterstitialDismissed(ad: Ad) {
                interstitialAd = null
                showListener?.onAdDismissed(AdNetwork.FACEBOOK_INTERSTITIAL)
            }

            override fun onAdClicked(ad: Ad) {}

            override fun onLoggingImpression(ad: Ad) {}
        }).build())
        return this
    }

    override fun show(activity: Activity, listener: AdDismissListener) {
        showListener = listener
        val ad = interstitialAd
        // A false from show() means the SDK did not display the ad, which is reported like having
        // no ad.
        if (ad == null || !ad.isAdLoaded || !ad.show()) {
            listener.onAdFailedToShow("Facebook interstitial $placementId is not loaded")
        }
    }
}
