package app.adcallback

import app.ads2.AdError2

/**
 * Result of loading one rewarded ad: the loaded handle, or why it failed.
 */
interface AdLoadErrorListener {
    fun onLoaded(handle: AdError2)

    fun onError(message: String)
}
