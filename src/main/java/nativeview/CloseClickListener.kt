package nativeview

import android.view.View
import android.widget.FrameLayout
import com.veltelix.ads.NativeAdView

/**
 * The close button of a Meta native (kind 0 mediated, 1 direct): removes the click overlay, hides
 * the whole ad or only its media view, as configured, and tells the ad's close listener.
 */
class CloseClickListener(
    private val adView: NativeAdView,
    private val hideMediaView: Boolean,
    private val hideNative: Boolean,
    private val overlay: FrameLayout,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adView.removeView(overlay)
        if (hideNative) {
            adView.visibility = View.GONE
        } else if (hideMediaView) {
            adView.mediaView?.visibility = View.GONE
        }
        adView.onClickButtonCloseListener?.onClickButtonClose()
    }
}
