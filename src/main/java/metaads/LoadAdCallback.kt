package metaads

/**
 * Result of loading a Facebook native ad.
 */
interface LoadAdCallback {
    fun onLoaded(ad: FacebookNativeAd)

    /**
     * Failure carries only a message text, not an exception.
     */
    fun onFailed(message: String)
}
