package ads.interstitial

import app.ads.AdNetwork

/**
 * What happens to a full-screen ad once shown: it shows, then is dismissed, or it fails to show.
 */
interface AdDismissListener {
    /**
     * Exactly one of onAdDismissed or onAdFailedToShow ends a show; onAdShowed comes before a
     * dismiss only.
     */
    fun onAdShowed(network: AdNetwork)

    fun onAdDismissed(network: AdNetwork)

    fun onAdFailedToShow(message: String?)
}
