package ads.interstitial

/**
 * Result of loading one full-screen ad.
 */
interface InterstitialCallback {
    /**
     * Each load ends in exactly one of these two calls.
     */
    fun onAdLoaded(ad: InterstitialAdvertisement)

    fun onAdFailedToLoad(message: String)
}
