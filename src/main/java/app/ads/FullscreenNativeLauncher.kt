/*
 * Presents the full-screen native ad through the InterstitialAdvertisement interface. load reports
 * success at once without fetching anything. show stores the dismiss listener, subscribes to
 * EventBus and starts FullscreenNativeActivity with the placement and mode as extras and no
 * transition animation. When the fragment posts OnFullScreenAdDismiss, onMessageEvent reports the
 * dismissal to the stored listener as AdNetwork.ADMOB, then clears it and unregisters, so each
 * show gets one dismissal callback.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.veltelix.ads.ads.FullscreenNativeActivity
import com.veltelix.ads.ads.utility.OnFullScreenAdDismiss
import ads.interstitial.AdDismissListener
import ads.interstitial.InterstitialAdvertisement
import ads.interstitial.ChainedLoadListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FullscreenNativeLauncher(val context: Context, placementId: String) :
    InterstitialAdvertisement {

    val placementId: String = placementId
    /**
     * Fixed to single_mode, which makes the fragment start its countdown without waiting for an
     * interstitial.
     */
    private val mode: String? = "single_mode"
    private var callback: AdDismissListener? = null

    override fun load(activity: Activity, listener: ChainedLoadListener): InterstitialAdvertisement {
        listener.onAdLoaded(this)
        return this
    }

    override fun show(activity: Activity, listener: AdDismissListener) {
        callback = listener
        // Registration lasts until OnFullScreenAdDismiss arrives; a show before that keeps it.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Throws ClassCastException if the caller passes an Activity that is not a
        // FragmentActivity.
        val fa = activity as FragmentActivity
        val mode = mode ?: "after_showing_interstitial"
        val bundle = Bundle()
        bundle.putString("BUNDLE_PLACEMENT_KEY", placementId)
        bundle.putString("BUNDLE_MODE_KEY", mode)
        val intent = Intent(activity, FullscreenNativeActivity::class.java)
        intent.putExtras(bundle)
        fa.startActivity(intent)
        fa.overridePendingTransition(0, 0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OnFullScreenAdDismiss?) {
        if (event != null) {
            callback?.onAdDismissed(AdNetwork.ADMOB)
            callback = null
            EventBus.getDefault().unregister(this)
        }
    }
}
