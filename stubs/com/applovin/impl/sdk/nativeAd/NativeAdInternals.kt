// Stand-in for AppLovin's native-ad internals (com.applovin:applovin-sdk; presenter renamed b_2): only the members this app calls.
package com.applovin.impl.sdk.nativeAd

/** A loaded AppLovin native ad. */
open class AppLovinNativeAdImpl(val title: String? = null)

/** Presents native ads; [e] hands it the ad to render. */
class b_2 {
    var ad: AppLovinNativeAdImpl? = null

    companion object {
        @JvmStatic
        fun e(presenter: b_2, ad: AppLovinNativeAdImpl) {
            presenter.ad = ad
        }
    }
}
