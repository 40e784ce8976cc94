/*
 * Display callback for a banner with a shimmer placeholder. On success it hides the shimmer and,
 * two seconds later, posts a CallbackRunnable. On failure it marks the manager initialized, shows
 * the resume ad if a splash was requested, and hides the container.
 */
package app.ads

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.adcallback.AdDisplayCallback
import app.dispatch.CallbackRunnable
import app.viewutil.ShimmerUtils
import com.facebook.shimmer.ShimmerFrameLayout

class ShimmerHideCallback(
    private val shimmerLayout: ShimmerFrameLayout,
    private val fragment: Fragment,
    private val adManager: AdManager,
    private val activity: FragmentActivity,
    private val container: ViewGroup
) : AdDisplayCallback {
    override fun onAdShown(adView: View) {
        ShimmerUtils.hideShimmer(shimmerLayout)
        Handler().postDelayed(CallbackRunnable(25, fragment, adManager), 2000)
    }

    override fun onAdFailed() {
        adManager.initialized = true
        if (adManager.splashRequested) {
            adManager.showAdOnResume(activity)
        }
        // INVISIBLE keeps the container's layout space while hiding it.
        container.visibility = View.INVISIBLE
    }
}
