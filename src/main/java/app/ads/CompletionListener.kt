/*
 * Bridges ad dismissal and show failures to a completion runnable for one of two owners, chosen by
 * the constructor that sets mode: 0 for an AdManager, 1 for an InterstitialManager. Each branch
 * casts target back to that owner's type, so mode and target must stay paired. In both modes
 * onDone runs if present. In mode 1, the shared loading-screen flag is also cleared and request
 * 1001 is finished.
 */
package app.ads

import android.app.Activity
import ads.interstitial.InterstitialManager
import ads.interstitial.AdDismissListener
import consent.LoadingScreenState

class CompletionListener :
    AdDismissListener {
    val mode: Int
    val activity: Activity
    val onDone: Runnable?
    val target: Any // AdManager or InterstitialManager

    constructor(
        target: AdManager, activity: Activity,
        onDone: Runnable?
    ) {
        // Mode 0 routes both callbacks through the AdManager branch.
        this.mode = 0
        this.target = target
        this.activity = activity
        this.onDone = onDone
    }

    constructor(
        activity: Activity, target: InterstitialManager,
        onDone: Runnable?
    ) {
        // Mode 1 selects the InterstitialManager branch, though any nonzero mode would reach it
        // too.
        this.mode = 1
        this.target = target
        this.activity = activity
        this.onDone = onDone
    }

    /**
     * Neither mode reacts to the ad being shown.
     */
    override fun onAdShowed(network: AdNetwork) {
        when (mode) {
            0 -> {}
            else -> {}
        }
    }

    override fun onAdDismissed(network: AdNetwork) {
        when (mode) {
            0 -> {
                (target as AdManager).clearSplashCallback(activity)
                if (this.onDone != null) {
                    this.onDone.run()
                }
            }

            else -> {
                (target as InterstitialManager).lastShownTime = System.currentTimeMillis()
                // On dismissal, the shown time is recorded first, then onDone runs, and only then
                // does the loading screen close.
                if (this.onDone != null) {
                    this.onDone.run()
                }

                // Closes an open loading screen once by clearing the flag before finishing activity
                // request 1001.
                if (LoadingScreenState.loadingShown) {
                    LoadingScreenState.loadingShown = false
                    activity.finishActivity(1001)
                }
            }
        }
    }

    /**
     * Failure mirrors readiness except that no shown time is recorded; in mode 1 the loading screen
     * closes before onDone.
     */
    override fun onAdFailedToShow(error: String?) {
        when (mode) {
            0 -> {
                val adsManager = target as AdManager
                adsManager.clearSplashCallback(activity)
                if (onDone != null) onDone.run()
            }

            else -> {
                if (LoadingScreenState.loadingShown) {
                    LoadingScreenState.loadingShown = false
                    activity.finishActivity(1001)
                }
                if (onDone != null) onDone.run()
            }
        }
    }
}
