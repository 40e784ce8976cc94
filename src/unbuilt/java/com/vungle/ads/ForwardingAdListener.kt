/*
 * Relays m0_2 callbacks to the l5_2 controller's adListener, passing the arguments through and
 * dropping the call when that listener is null. onAdLoaded alone differs: it calls the
 * controller's own onBannerAdLoaded instead, so any onward delivery of load events is left to that
 * method.
 */
package com.vungle.ads

class ForwardingAdListener(private val bannerAdController: l5_2) : m0_2 {
    override fun onAdClicked(baseAd: d1_2) {
        bannerAdController.adListener?.onAdClicked(baseAd)
    }

    override fun onAdEnd(baseAd: d1_2) {
        bannerAdController.adListener?.onAdEnd(baseAd)
    }

    override fun onAdFailedToLoad(baseAd: d1_2, adError: m5_2) {
        bannerAdController.adListener?.onAdFailedToLoad(baseAd, adError)
    }

    override fun onAdFailedToPlay(baseAd: d1_2, adError: m5_2) {
        bannerAdController.adListener?.onAdFailedToPlay(baseAd, adError)
    }

    override fun onAdImpression(baseAd: d1_2) {
        bannerAdController.adListener?.onAdImpression(baseAd)
    }

    override fun onAdLeftApplication(baseAd: d1_2) {
        bannerAdController.adListener?.onAdLeftApplication(baseAd)
    }

    override fun onAdLoaded(baseAd: d1_2) {
        bannerAdController.onBannerAdLoaded(baseAd)
    }

    override fun onAdStart(baseAd: d1_2) {
        bannerAdController.adListener?.onAdStart(baseAd)
    }
}
