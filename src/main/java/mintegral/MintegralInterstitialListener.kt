/*
 * Forwards Mintegral interstitial SDK callbacks to the callbacks stored on the wrapped ad. Load
 * results go to ad.loadListener, while show, close and show failure go to ad.showListener. All
 * other events are only logged. The listeners are read when each callback fires, so a later load
 * or show that replaces them redirects the events that follow.
 */
package mintegral

import android.util.Log
import app.ads.AdNetwork
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo

class MintegralInterstitialListener(
    private val ad: MintegralInterstitialAd,
) : NewInterstitialListener {

    override fun onAdClicked(ids: MBridgeIds?) {
        Log.d("MintegralInterstitial", "onAdClicked: ")
    }

    /**
     * A normal close is what the app treats as dismissal.
     */
    override fun onAdClose(ids: MBridgeIds?, info: RewardInfo?) {
        ad.showListener?.onAdDismissed(AdNetwork.MINTEGRAL)
        Log.d("MintegralInterstitial", "onAdClose: ")
    }

    /**
     * Only logged, so this close path never notifies showListener.
     */
    override fun onAdCloseWithNIReward(ids: MBridgeIds?, info: RewardInfo?) {
        Log.d("MintegralInterstitial", "onAdCloseWithNIReward: ")
    }

    override fun onAdShow(ids: MBridgeIds?) {
        ad.showListener?.onAdShowed(AdNetwork.MINTEGRAL)
        Log.d("MintegralInterstitial", "onAdShow: ")
    }

    override fun onEndcardShow(ids: MBridgeIds?) {
        Log.d("MintegralInterstitial", "onEndcardShow: ")
    }

    override fun onLoadCampaignSuccess(ids: MBridgeIds?) {
        Log.d("MintegralInterstitial", "onLoadCampaignSuccess: ")
    }

    /**
     * Resource failure, not campaign load, is what counts as a load failure here.
     */
    override fun onResourceLoadFail(ids: MBridgeIds?, reason: String?) {
        Log.d("MintegralInterstitial", "onResourceLoadFail: $reason")
        // A null reason is passed on as an empty string.
        ad.loadListener?.onAdFailedToLoad(reason ?: "")
    }

    /**
     * Passes the wrapper itself, which is what callers then call show on.
     */
    override fun onResourceLoadSuccess(ids: MBridgeIds?) {
        ad.loadListener?.onAdLoaded(ad)
        Log.d("MintegralInterstitial", "onResourceLoadSuccess: ")
    }

    override fun onShowFail(ids: MBridgeIds?, reason: String?) {
        ad.showListener?.onAdFailedToShow(reason)
        Log.d("MintegralInterstitial", "onShowFail: $reason")
    }

    override fun onVideoComplete(ids: MBridgeIds?) {
        Log.d("MintegralInterstitial", "onVideoComplete: ")
    }

}
