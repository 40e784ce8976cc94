package nativeview

import android.view.View
import android.widget.FrameLayout
import com.veltelix.ads.NativeAdView

/**
 * The close button of a Meta native (kind 0 mediated, 1 direct): removes the click overlay, hides
 * the whole ad or only its media view, as configured, and tells the ad's close listener.
 */
class MetaCloseClickListener(
    private val adView: NativeAdView,
    private val hideMediaView: Boolean,
    private val hideNative: Boolean,
    private val overlay: FrameLayout,
    private val kind: Int
) : View.OnClickListener {
    /**
     * The hiding and the close callback are delegated, so both close buttons behave alike once the
     * overlay is gone.
     */
    private val close = NativeCloseClickListener(adView, hideMediaView, hideNative)

    override fun onClick(v: View?) {
        // removeView on a view that is not a child does nothing, so a second tap is harmless.
        adView.removeView(overlay)
        close.onClick(v)
    }
}
