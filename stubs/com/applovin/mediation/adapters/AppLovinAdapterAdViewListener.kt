// Stand-in for AppLovin's mediation adapter banner listener (com.applovin:applovin-sdk; R8 renamed its static helper a): only the members this app calls.
package com.applovin.mediation.adapters

import com.applovin.sdk.AppLovinAd

/** Relays a banner's events to the mediation layer. */
class AppLovinAdapterAdViewListener {
    var loadedAd: AppLovinAd? = null

    companion object {
        /** Reports that [ad] loaded. */
        @JvmStatic
        fun a(listener: AppLovinAdapterAdViewListener, ad: AppLovinAd) {
            listener.loadedAd = ad
        }
    }
}
