package callback

import android.view.View

/**
 * Tells the screen whether its banner or native slot got an ad.
 */
interface AdDisplayCallback {
    /**
     * Gets the view of the ad that is now shown in the slot.
     */
    fun onAdShown(adView: View)

    /**
     * No ad could be shown, so the screen handles an empty slot.
     */
    fun onAdFailed()
}
