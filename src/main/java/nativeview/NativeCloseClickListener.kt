package nativeview

import android.view.View
import com.veltelix.ads.NativeAdView

/**
 * The close button of an AdMob native: hides the whole ad or only its media view, as configured,
 * and tells the ad's close listener.
 */
class NativeCloseClickListener(
    private val adView: NativeAdView,
    private val hideMediaView: Boolean,
    private val hideNative: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // hideNative wins when both flags are set; with neither set, nothing is hidden.
        if (hideNative) {
            adView.visibility = View.GONE
        } else if (hideMediaView) {
            adView.mediaView?.visibility = View.GONE
        }
        // The listener is told in every case; a null listener is skipped.
        adView.onClickButtonCloseListener?.onClickButtonClose()
    }
}
