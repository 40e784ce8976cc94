/*
 * Holds one AdMob native ad and renders it. load asks AdLoader for an ad on this unit, with
 * NativeLoadedListener receiving the ad and AdEventListener handling events. A blocked or null
 * unit instead makes the NativeLoadHelper try its next unit. bind copies the loaded ad's assets
 * into the app's NativeAdView, picks a layout by adSource and registers each asset view with the
 * SDK view. reportRevenue turns paid events into analytics entries.
 */
package app.ads

import adapi.NativeAdHandle
import ads.interstitial.NativeLoadHelper
import analytics.AnalyticsReporter
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.veltelix.ads.NativeAdView
import com.jalviren.screen.funny.pranks.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView as GmsNativeAdView
import com.google.android.gms.ads.AdRequest
import revenue.CurrencyTotals

class AdmobNativeAd(
    val adUnitId: String?) : NativeAdHandle {

    /**
     * bind does nothing while this is null.
     */
    var nativeAd: NativeAd? = null
    /**
     * Starts as ADMOB and is overwritten in AdEventListener.onAdLoaded, possibly with null when no
     * known source matches.
     */
    var adSource: AdSource? = AdSource.ADMOB

    /**
     * Any exception inside is caught and printed. A failure partway therefore leaves the view
     * partly filled instead of reaching the caller.
     */
    override fun bind(nativeAdView: NativeAdView) {

        try {
            if (adUnitId != null && nativeAd != null) {
                nativeAdView.setAdSource(this)
                // With both flags off, this view and its subtree stay out of the parent's saved
                // instance state.
                nativeAdView.isSaveEnabled = false
                nativeAdView.isSaveFromParentEnabled = false

                // Only META gets the Meta setup, while ADMOB, null and every other source use the
                // AdMob setup.
                if (adSource == AdSource.META) {
                    nativeAdView.setUpMetaNative(nativeAdView, this)
                } else {
                    nativeAdView.setUpAdmobNative(this)
                }

                nativeAdView.applyBlurredBackground(this)
                // The non-null assertion throws if the layout lacks this id. The catch then ends
                // bind before any asset is registered or filled.
                val gmsAdView: GmsNativeAdView = nativeAdView.findViewById(R.id.native_ad_view)!!
                gmsAdView.mediaView = nativeAdView.mediaView
                gmsAdView.headlineView = nativeAdView.primaryView
                gmsAdView.bodyView = nativeAdView.bodyView
                gmsAdView.callToActionView = nativeAdView.ctaView
                gmsAdView.iconView = nativeAdView.iconView
                gmsAdView.priceView = nativeAdView.pricingView
                gmsAdView.starRatingView = nativeAdView.ratingBar
                // One text view serves as both store and advertiser view, matching the fallback
                // below that shows whichever of the two the ad carries.
                gmsAdView.storeView = nativeAdView.secondaryView
                gmsAdView.advertiserView = nativeAdView.secondaryView

                nativeAd?.run {
                    nativeAdView.primaryView?.text = this.headline
                    val mediaView = nativeAdView.mediaView
                    val mediaContent = this.mediaContent
                    mediaContent?.let {
                        mediaView?.setMediaContent(it)
                    }
                    val bodyView: TextView? = nativeAdView.bodyView
                    if (this.body == null) {
                        // Missing text assets are hidden with INVISIBLE, which keeps their space
                        // in the layout.
                        bodyView?.visibility = View.INVISIBLE
                    } else {
                        bodyView?.visibility = View.VISIBLE
                        bodyView?.text = this.body
                    }
                    val callToActionView: TextView? = nativeAdView.ctaView
                    if (this.callToAction == null) {
                        callToActionView?.visibility = View.INVISIBLE
                    } else {
                        callToActionView?.visibility = View.VISIBLE
                        callToActionView?.text = this.callToAction
                    }
                    val iconView: ImageView? = nativeAdView.iconView
                    if (this.icon == null) {
                        // A missing icon uses GONE instead, so its space collapses.
                        iconView?.visibility = View.GONE
                    } else {
                        iconView?.setImageDrawable(this.icon?.drawable)
                        iconView?.visibility = View.VISIBLE
                    }
                    val priceView: TextView? = nativeAdView.pricingView
                    if (this.price == null) {
                        priceView?.visibility = View.INVISIBLE
                    } else {
                        priceView?.visibility = View.VISIBLE
                        priceView?.text = this.price
                    }
                    val storeView: TextView? = nativeAdView.secondaryView
                    // Store wins over advertiser. For example, an ad with no store but an
                    // advertiser name shows that name in the secondary view.
                    if (this.store != null) {
                        storeView?.visibility = View.VISIBLE
                        storeView?.text = this.store
                    } else if (this.advertiser != null) {
                        storeView?.text = this.advertiser
                        storeView?.visibility = View.VISIBLE
                    } else {
                        storeView?.visibility = View.INVISIBLE
                    }
                    val ratingBar: RatingBar? = nativeAdView.ratingBar
                    if (this.starRating == null) {
                        ratingBar?.visibility = View.INVISIBLE
                    } else {
                        ratingBar?.rating = starRating!!.toFloat()
                        ratingBar?.visibility = View.VISIBLE
                    }
                    // This is called after every asset view is registered and filled, the order
                    // the SDK needs to link those views to this ad.
                    gmsAdView.setNativeAd(this)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Returns itself at once. A loaded ad reaches NativeLoadedListener, and a failure reaches
     * AdEventListener, which asks the helper for the next unit.
     */
    override fun load(context: Context, nativeLoadHelper: NativeLoadHelper): NativeAdHandle {

        if (AdPolicy.instance?.isBlocked(adUnitId ?: "") == true) {
            nativeLoadHelper.tryNextUnit()
            Log.d("TAG::", "AdmobNativeAdvertisement Unit $adUnitId has blocked")
        } else {
            Log.d("TAG::", "AdmobNativeAdvertisement load: $adUnitId")
            // This is null for a non-Activity context, which makes the click handler skip its
            // splash step.
            val currentActivity = context as? Activity
            adUnitId?.let {
                AdLoader.Builder(context, it)
                    .forNativeAd(NativeLoadedListener(this@AdmobNativeAd, nativeLoadHelper))
                    .withAdListener(AdEventListener(this@AdmobNativeAd, context, currentActivity, nativeLoadHelper))
                    .withNativeAdOptions(NativeAdOptions.Builder().setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY).build())
                    .build()
                    .loadAd(AdRequest.Builder().build())
            } ?: nativeLoadHelper.tryNextUnit()

        }
        return this
    }

    companion object {
        const val defaultFlag = 0
        /**
         * Works like the interstitial version: counts are taken and cleared first, so a zero total
         * still empties the shared map, and each key is logged once per count at valueMicros
         * divided by one million.
         */
        fun reportRevenue(
            instance: AdmobNativeAd,
            value: AdValue) {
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
}
