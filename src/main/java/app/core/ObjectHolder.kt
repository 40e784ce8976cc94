/*
 * Pairs the native loader with a placement banner loader and puts each loaded banner into a
 * caller's container. The container is shown or hidden by the outcome before the caller's callback
 * hears of it.
 */
package app.core

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import ads.AdUnitItem
import app.ads.PlacementAdLoader
import callback.AdDisplayCallback
import nativead.NativeAdLoader

/**
 * The native and banner loaders side by side; a banner is loaded live into its container.
 */
class ObjectHolder(val nativeLoader: NativeAdLoader, val bannerLoader: PlacementAdLoader) {

    fun loadAndShowBanner(
        context: FragmentActivity,
        key: String,
        unitKey: String,
        units: ArrayList<AdUnitItem>,
        container: ViewGroup,
        callback: AdDisplayCallback?
    ) {
        bannerLoader.loadAd(context, key, unitKey, units, object : AdDisplayCallback {
            override fun onAdShown(adView: View) {
                (adView.parent as? ViewGroup)?.removeView(adView)
                // Any earlier banner in the container is replaced, so it holds at most this one
                // view.
                container.removeAllViews()
                container.addView(adView)
                container.visibility = View.VISIBLE
                callback?.onAdShown(adView)
            }

            override fun onAdFailed() {
                // On failure the slot collapses instead of leaving blank space.
                container.visibility = View.GONE
                callback?.onAdFailed()
            }
        })
    }
}
