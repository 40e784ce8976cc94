package ads.interstitial

import android.app.Activity
import android.util.Log
import app.ads.AdManager
import app.ads.AdNetwork
import com.veltelix.ads.ads.utility.OnInterstitialAdDismiss
import consent.LoadingScreenState
import org.greenrobot.eventbus.EventBus

/**
 * Follows one shown interstitial of the pool: once shown it leaves the pool (an ad shows once) and
 * the loading screen closes; once dismissed the interval starts, the item is loaded again for the
 * next show and the caller's flow goes on; a failed show also lets the flow go on.
 */
class InterstitialAdCallback(
    private val manager: InterstitialManager,
    private val placementKey: String,
    private val activity: Activity,
    private val adItemKey: String,
    private val onDone: Runnable?,
    private val unitKey: String,
    private val force: Boolean,
    private val fallbackNativeChain: List<String>?
) : AdDismissListener {

    override fun onAdShowed(network: AdNetwork) {
        Log.d("InterstitialAds", "shown $adItemKey for $placementKey ($network)")
        // Removed on show because an ad shows once. The later removals in the dismiss and fail
        // paths do nothing if the key is already gone.
        manager.adsPool.remove(unitKey)
        AdManager.getInstance(activity).adsState.isInterstitialShowing = true
        closeLoading()
    }

    override fun onAdDismissed(network: AdNetwork) {
        // Stamped at dismissal, before onDone, so the interval to the next interstitial counts
        // from when this one closed.
        manager.lastShownTime = System.currentTimeMillis()
        AdManager.getInstance(activity).adsState.isInterstitialShowing = false
        manager.adsPool.remove(unitKey)
        closeLoading()
        EventBus.getDefault().post(OnInterstitialAdDismiss())
        // Reloads the same item before handing back, so the next show of this placement can find a
        // fresh ad.
        manager.preload(activity, adItemKey, null)
        onDone?.run()
    }

    /**
     * No interval stamp here: a failed show does not start the interval, but the item is still
     * reloaded and onDone still runs.
     */
    override fun onAdFailedToShow(message: String?) {
        Log.d("InterstitialAds", "show failed $adItemKey for $placementKey: $message")
        AdManager.getInstance(activity).adsState.isInterstitialShowing = false
        manager.adsPool.remove(unitKey)
        closeLoading()
        manager.preload(activity, adItemKey, null)
        onDone?.run()
    }

    private fun closeLoading() {
        if (LoadingScreenState.loadingShown) {
            LoadingScreenState.loadingShown = false
            // 1001 is the request code LoadingAdDialog starts LoadingActivity with; the flag check
            // keeps this from finishing it twice.
            activity.finishActivity(1001)
        }
    }
}
