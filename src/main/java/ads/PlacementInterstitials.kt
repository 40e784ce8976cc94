package ads

import android.app.Activity
import app.ads.AdManager

/**
 * Interstitials by placement, for the screens.
 */
object PlacementInterstitials {
    /**
     * Shows the placement's interstitial if the config enables it and one is ready, then runs
     * onDone once the ad is dismissed; a disabled placement, an ad that is not ready or a failed
     * show runs onDone at once.
     */
    fun showInterstitial(activity: Activity, placement: String, onDone: () -> Unit) {
        // Wraps the Kotlin lambda as a Runnable so the call matches the AdManager signature.
        AdManager.getInstance(activity).showInterstitial(activity, placement, Runnable { onDone() })
    }
}
