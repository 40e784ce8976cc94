package ads

import android.app.Activity
import ads.interstitial.AdDismissListener
import app.ads.AdNetwork

/**
 * Follows the splash app-open ad: once it is closed, or fails to show, the listener is cleared and
 * the splash goes on.
 */
class SplashAppOpenCallback(
    private val helper: AdShowHelper,
    private val activity: Activity,
    private val onClosed: Runnable?
) : AdDismissListener {

    /**
     * The pending flag drops as soon as the ad is on screen; the listener stays set until the ad
     * closes.
     */
    override fun onAdShowed(network: AdNetwork) {
        helper.isPendingShowing = false
    }

    /**
     * The listener is cleared before the splash goes on, so a later app-open show does not reuse
     * this callback.
     */
    override fun onAdDismissed(network: AdNetwork) {
        helper.clearAppOpenListener(activity)
        onClosed?.run()
    }

    /**
     * A failed show resets the same state as a show followed by a dismiss, so the splash never
     * waits for a close that will not come.
     */
    override fun onAdFailedToShow(message: String?) {
        helper.isPendingShowing = false
        helper.clearAppOpenListener(activity)
        onClosed?.run()
    }
}
