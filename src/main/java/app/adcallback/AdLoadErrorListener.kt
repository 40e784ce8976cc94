package app.adcallback

import app.ads.AdmobRewardedAd

/**
 * Result of loading one rewarded ad: the loaded handle, or why it failed.
 */
interface AdLoadErrorListener {
    /**
     * Called once with the loaded handle, otherwise onError is called.
     */
    fun onLoaded(handle: AdmobRewardedAd)

    fun onError(message: String)
}
