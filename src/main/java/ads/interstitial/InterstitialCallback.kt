package ads.interstitial

/**
 * Result of loading one full-screen ad.
 */
interface InterstitialCallback {
    fun onAdLoaded(ad: InterstitialAd2)

    fun onAdFailedToLoad(message: String)
}
