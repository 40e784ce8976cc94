package app.tasks

import app.ads.AdManager
import app.ads.FullscreenAdFragment

/**
 * The full-screen native's reload ("countdown_reload"): once the time is up the slot shows a fresh
 * ad (loading one when none is ready) while the screen is still there.
 */
class ScheduledTask(
    private val delayTime: Int,
    private val fragment: FullscreenAdFragment,
    private val kind: Int
) : Runnable {
    override fun run() {
        // Each early return skips the reload: detached fragment, no placement key, or no native
        // view.
        if (!fragment.isAdded) return
        val placementId = fragment.arguments?.getString("BUNDLE_PLACEMENT_KEY") ?: return
        val view = fragment.nativeAdHolder?.nativeAd ?: return
        AdManager.get(fragment.requireContext()).showNativeAd(fragment, placementId, view)
    }
}
