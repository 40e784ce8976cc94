/*
 * Routes each ad outcome through InterstitialManager state before the optional delegate hears of
 * it. Dismissal and failure clear backupShowing and end with onComplete; showing sets the flag and
 * takes the backup ad out of adsPool.
 */
package ads.interstitial

import android.app.Activity
import app.ads.AdNetwork

class AdCallbackDelegate(
    private val adManager: InterstitialManager,
    private val delegate: AdDismissListener?,
    private val onComplete: () -> Unit,
    private val activity: Activity,
) : AdDismissListener {
    override fun onAdDismissed(network: AdNetwork) {
        adManager.backupShowing = false
        adManager.lastShownTime = System.currentTimeMillis()
        // Refills the backup slot that onAdShowed emptied, so a later show can find a loaded ad.
        adManager.preload(activity, adManager.backupKey, null)
        delegate?.onAdDismissed(network)
        onComplete()
    }

    override fun onAdFailedToShow(source: String?) {
        adManager.backupShowing = false
        delegate?.onAdFailedToShow(source)
        onComplete()
    }

    override fun onAdShowed(network: AdNetwork) {
        delegate?.onAdShowed(network)
        adManager.backupShowing = true
        adManager.adsPool.remove(adManager.backupKey)
    }
}
