package app.ads

import ads.interstitial.NativeLoadHelper
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Keeps the native ad AdMob delivered on its handle and hands the handle on.
 */
class NativeLoadedListener(
    private val ad: AdmobNativeAd,
    private val helper: NativeLoadHelper
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // The ad is stored on the handle first, so the helper can read nativeAd.
        ad.nativeAd = nativeAd
        helper.onLoaded(ad)
    }
}
