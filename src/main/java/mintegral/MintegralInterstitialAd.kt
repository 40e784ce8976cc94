/*
 * Adapts a Mintegral new-interstitial handler to InterstitialAdvertisement. load builds a fresh
 * handler for the placement and unit ids, attaches a MintegralInterstitialListener, and starts
 * loading. That listener reports results through loadListener and showListener. show plays through
 * the handler, or reports an immediate dismissal when load was never called.
 */
package mintegral

import android.app.Activity
import android.util.Log
import ads.interstitial.AdDismissListener
import ads.interstitial.InterstitialAdvertisement
import ads.interstitial.InterstitialCallback
import ads.interstitial.ChainedLoadListener
import app.ads.AdNetwork
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler

class MintegralInterstitialAd(
    private val placementId: String,
    private val unitId: String,
) : InterstitialAdvertisement {

    private var handler: MBNewInterstitialHandler? = null

    /**
     * Public so MintegralInterstitialListener can read them when SDK callbacks arrive.
     */
    var loadListener: InterstitialCallback? = null
    var showListener: AdDismissListener? = null

    override fun show(activity: Activity, listener: AdDismissListener) {
        // The handler is set as soon as load starts, so a non-null handler does not mean loading
        // has finished.
        handler?.run {
            showListener = listener
            show()
        } ?: run {
            // Nothing loaded: report the ad as dismissed right away
            listener.onAdDismissed(AdNetwork.MINTEGRAL)
        }
    }

    override fun load(activity: Activity, listener: ChainedLoadListener): InterstitialAdvertisement {
        Log.d("MintegralInterstitial", "Load ads mintegral $this $unitId $placementId")
        loadListener = listener
        // Each load replaces the previous handler. The listener is attached before load() so early
        // callbacks reach it.
        handler = MBNewInterstitialHandler(activity, placementId, unitId).apply {
            setInterstitialVideoListener(MintegralInterstitialListener(this@MintegralInterstitialAd))
            load()
        }
        return this
    }

}
