package ads

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ads.AdManager

/**
 * The splash's step after consent: starts the ads (remote ads config, SDKs, preload, splash ad);
 * onDone runs when the splash ad is closed or none shows. When the splash screen is gone by then,
 * the ads are not started and onDone does not run.
 */
class StartAdsTask(
    private val adManager: AdManager,
    private val fragment: Fragment,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
    private val activity: Activity,
    private val onDone: Runnable
) : Runnable {
    override fun run() {
        // A fragment no longer added means the splash is gone; returning here skips both startAds
        // and onDone.
        if (!fragment.isAdded) return
        adManager.startAds(activity as FragmentActivity, onDone)
    }
}
