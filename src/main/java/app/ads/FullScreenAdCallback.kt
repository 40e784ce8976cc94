/*
 * Passes the full-screen show events of an ad to one of three owners, chosen by the constructor
 * used: the app-open manager, an AdmobInterstitialAd, or a mediation interstitial listener with
 * its adapter. The private mode field picks the branch in each override. Each branch casts source
 * and owner back to the types that its constructor stored, so a mode and its constructor must stay
 * paired. For the app-open ad it keeps AppOpenManager.isShowingAd in step with the screen and
 * starts the next load when the ad closes.
 */
package app.ads

import android.app.Activity
import android.util.Log
import analytics.EventLogger
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.mediation.MediationInterstitialListener

/**
 * Mode 0 serves the app open ad, mode 1 an [AdmobInterstitialAd], any other mode
 * forwards to a mediation interstitial listener.
 */
class FullScreenAdCallback private constructor(
    private val mode: Int,
    private val source: Any?,
    private val owner: Any?
) : FullScreenContentCallback() {

    /**
     * Mode 0 stores the activity as source, which may be null, and the manager as owner.
     */
    constructor(activity: Activity?, manager: AppOpenManager) : this(0, activity, manager)

    constructor(interstitial: AdmobInterstitialAd, activity: Activity) : this(1, activity, interstitial)

    constructor(adapter: AbstractAdViewAdapter, listener: MediationInterstitialListener) :
        this(2, adapter, listener)

    override fun onAdDismissedFullScreenContent() {
        when (mode) {
            0 -> {
                val manager = owner as AppOpenManager
                // Clearing the ad makes isAdAvailable return false, so the used ad is not offered
                // again. The reload of lastUnitKey then fills the slot with a new one.
                manager.appOpenAd = null
                AppOpenManager.isShowingAd = false
                manager.lastUnitKey?.let { manager.loadAd(it, null) }
                // The listener hears of the dismiss after the reload has started.
                manager.listener?.onAdDismissed(AdNetwork.ADMOB)
            }
            1 -> {
                val interstitial = owner as AdmobInterstitialAd
                Log.d(
                    "AdmobInterstitial",
                    "AdmobInterstitialAdvertisement onAdDismissedFullScreenContent " + interstitial.adUnitId
                )
                super.onAdDismissedFullScreenContent()
                interstitial.showListener?.onAdDismissed(AdNetwork.ADMOB)
            }
            else -> (owner as MediationInterstitialListener).onAdClosed(source as AbstractAdViewAdapter)
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        when (mode) {
            0 -> {
                (owner as AppOpenManager).listener?.onAdFailedToShow(adError.message)
                // The stored ad is kept after a failed show, so with the flag reset the next
                // showAdIfReady can try the same ad again.
                AppOpenManager.isShowingAd = false
            }
            1 -> {
                super.onAdFailedToShowFullScreenContent(adError)
                val interstitial = owner as AdmobInterstitialAd
                Log.d(
                    "AdmobInterstitial",
                    "AdmobInterstitialAdvertisement onAdFailedToShowFullScreenContent " + interstitial.adUnitId
                )
                interstitial.showListener?.onAdFailedToShow(adError.message)
            }
            else -> super.onAdFailedToShowFullScreenContent(adError)
        }
    }

    override fun onAdShowedFullScreenContent() {
        when (mode) {
            0 -> {
                // The flag is set only from this point on, so showAdIfReady refuses a second show
                // only after the SDK confirms the first.
                AppOpenManager.isShowingAd = true
                (owner as AppOpenManager).listener?.onAdShowed(AdNetwork.ADMOB)
            }
            1 -> {
                super.onAdShowedFullScreenContent()
                val interstitial = owner as AdmobInterstitialAd
                Log.d(
                    "AdmobInterstitial",
                    "AdmobInterstitialAdvertisement onAdShowedFullScreenContent " + interstitial.adUnitId
                )
                interstitial.showListener?.onAdShowed(AdNetwork.ADMOB)
                // The interstitial's reference is cleared once it is on screen, so the same ad
                // object is not shown again through it.
                interstitial.interstitialAd = null
            }
            else -> (owner as MediationInterstitialListener).onAdOpened(source as AbstractAdViewAdapter)
        }
    }

    override fun onAdImpression() {
        when (mode) {
            0 -> {
                // In mode 0 the impression is logged only when an activity was given. Mode 1
                // always has one from its constructor.
                super.onAdImpression()
                (source as Activity?)?.let {
                    // Log the ad impression event
                    EventLogger.logEvent(it, "ad_impression_open")
                    Log.d("TAG::", "AdImpression logAdImpression: ad_impression_open")
                }
            }
            1 -> {
                super.onAdImpression()
                EventLogger.logEvent(source as Activity, "ad_impression_interstitial")
                Log.d("TAG::", "AdImpression logAdImpression: ad_impression_interstitial")
            }
            else -> super.onAdImpression()
        }
    }
}
