// Stand-in for AppLovin's ad-view controller (com.applovin:applovin-sdk, renamed by R8 to a_2 with static helpers): only the members this app calls.
package com.applovin.impl.adview

import android.view.MotionEvent
import android.webkit.WebView
import com.applovin.sdk.AppLovinAd

/** Controls one AppLovin banner view: the ad it renders, its web view and the touches it saw. */
class a_2 {
    var currentAd: AppLovinAd? = null
    var webView: WebView? = null
    var lastTouch: MotionEvent? = null
    val events = ArrayList<Pair<String, String>>()

    companion object {
        /** Renders [ad]. */
        @JvmStatic
        fun q(adView: a_2, ad: AppLovinAd) {
            adView.currentAd = ad
        }

        /** Attaches the web view that renders the ad. */
        @JvmStatic
        fun o(adView: a_2, webView: WebView) {
            adView.webView = webView
        }

        /** Records a touch on the ad. */
        @JvmStatic
        fun e(adView: a_2, event: MotionEvent) {
            adView.lastTouch = event
        }

        /** Records an event with its detail. */
        @JvmStatic
        fun n(adView: a_2, name: String, detail: String) {
            adView.events.add(name to detail)
        }
    }
}
