/*
 * Routes AdMob banner and native ad lifecycle events to the app's load callbacks, click and
 * impression tracking, failure policy and revenue reporting. One listener class serves both
 * formats. Each secondary constructor fixes a mode and fills the three untyped slots. Every
 * override branches on that mode and casts the slots back to the types that constructor stored.
 * Banner instances are created in BannerAdCreator.createBanner and native ones in
 * AdmobNativeAd.load.
 */
package app.ads

import adapi.ILoadAdCallback
import ads.interstitial.NativeLoadHelper
import ads.metrics.PlacementCtrTracker
import ads.AdFormat
import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import analytics.EventLogger

/**
 * The casts in each override only hold because the primary constructor is private and the two
 * secondary constructors always pair each mode with its matching slot types.
 */
class AdEventListener private constructor(
    val mode: Int,
    val context: Context,
    val data: Any?,     // ILoadAdCallback? for banners, AdmobNativeAd for native ads
    val extra: Any?,    // ad unit id for banners, Activity? for native ads
    val callback: Any?  // AdView for banners, NativeLoadHelper? for native ads
) : AdListener() {

    constructor(context: Context, loadCallback: ILoadAdCallback?, adUnitId: String?, adView: AdView) :
            this(BANNER, context, loadCallback, adUnitId, adView)

    constructor(advertisement: AdmobNativeAd, context: Context, activity: Activity?, loadHelper: NativeLoadHelper?) :
            this(NATIVE, context, advertisement, activity, loadHelper)

    companion object {

        private const val BANNER = 0
        private const val NATIVE = 1
    }

    // ===== AdListener Override Methods =====

    override fun onAdClicked() {
        // Any mode other than NATIVE only forwards to the base class, so a banner click records
        // nothing.
        when (mode) {
            NATIVE -> {
                super.onAdClicked()
                val ad = data as AdmobNativeAd
                val adSource = ad.adSource
                // onAdLoaded may have set the source to null when no known source matched, and
                // then the click goes untracked.
                if (adSource != null) {
                    PlacementCtrTracker.manager.markClicked(ad.adUnitId, adSource, true)
                    PlacementCtrTracker.manager.registerClick(ad.adUnitId, adSource)
                }
                // This is null when the loading context was not an Activity, and the splash step
                // is then skipped.
                val activity = extra as Activity?
                if (activity != null) {
                    AdManager.showHelper(context).let { helper ->
                        if (AdManager.getSplashAdType(activity) == AdFormat.INTERSTITIAL) {
                            helper.unregisterSplashAd(activity)
                        }
                    }
                }
            }
            else -> super.onAdClicked()
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        when (mode) {
            BANNER -> {
                super.onAdFailedToLoad(error)
                (data as ILoadAdCallback?)?.onFailed()
                val unitId = extra as String?
                AdPolicy.instance?.recordFailedLoad(unitId ?: "", error)
                Log.d("TAG::", "AdmobBannerAdvertisement onAdFailedToLoad: ${error.message}")
            }
            else -> {
                (callback as NativeLoadHelper?)?.tryNextUnit()
                val ad = data as AdmobNativeAd
                AdPolicy.instance?.recordFailedLoad(ad.adUnitId ?: "", error)
                Log.d("TAG::", """AdmobNativeAdvertisement fail: ${ad.adUnitId} - ${error.code} - ${error.message} """);
            }
        }

    }

    override fun onAdImpression() {
        when (mode) {
            BANNER -> {
                super.onAdImpression()
                EventLogger.logEvent(context, "ad_impression_banner")
                Log.d("TAG::", "AdImpression logAdImpression: ad_impression_banner")
            }
            else -> {
                super.onAdImpression()
                val ad = data as AdmobNativeAd
                val adSource = ad.adSource
                adSource?.let {
                    PlacementCtrTracker.manager.registerImpression(ad.adUnitId, adSource)
                }
                EventLogger.logEvent(context, "ad_impression_native")
                Log.d("TAG::", "AdImpression logAdImpression: ad_impression_native")
            }
        }
    }

    override fun onAdLoaded() {
        when (mode) {
            BANNER -> {
                super.onAdLoaded()
                // The paid-event wrapper is attached before onDisplayed hands the view to the
                // caller.
                val adView = callback as AdView
                adView.setOnPaidEventListener(PaidEventWrapper(adView, context))
                val loadCallback = data as ILoadAdCallback?
                loadCallback?.onDisplayed(adView)
                Log.d("TAG::", "AdmobBannerAdvertisement onAdLoaded: ${extra} ${this}")
            }
            else -> {
                super.onAdLoaded()
                val ad = data as AdmobNativeAd
                // Without a native ad object, no revenue hook is set.
                ad.nativeAd?.let { nativeAd ->
                    nativeAd.setOnPaidEventListener { adValue ->
                        AdmobNativeAd.reportRevenue(ad, adValue)
                    }
                }
                // Match the loaded adapter's source id against the known ad sources
                val adSourceId = ad.nativeAd?.responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: ""

                // The first entry in declaration order whose primary or secondary id equals the
                // loaded id wins. If none matches, the result is null and replaces the ADMOB
                // default from AdmobNativeAd. After that, bind takes the AdMob layout path and
                // impressions and clicks skip the tracker.
                ad.adSource = AdSource.entries.firstOrNull {
                    it.primaryId == adSourceId || it.secondaryId == adSourceId
                }
                Log.d("TAG::", "AdmobNativeAdvertisement loaded: ${ad.adUnitId}")
            }
        }
    }
}
