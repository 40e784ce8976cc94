/*
 * Shows the ad on resume only when both allowed and ready are true, and otherwise continues
 * without an ad.
 */
package app.ads

import androidx.fragment.app.FragmentActivity

class ConditionalActivityTask(
    private val allowed: Boolean,
    private val ready: Boolean,
    private val adManager: AdManager,
    private val activity: FragmentActivity
) : Runnable {
    override fun run() {
        if (allowed && ready) {
            adManager.showAdOnResume(activity)
        } else {
            adManager.continueWithoutAd(activity)
        }
    }
}
