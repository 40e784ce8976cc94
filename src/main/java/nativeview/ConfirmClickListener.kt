package nativeview

import android.view.View
import android.widget.FrameLayout
import com.veltelix.ads.NativeAdView

/**
 * The "confirm click" overlay of a Meta native: the first click only removes the overlay, so it
 * takes a second click to open the ad.
 */
class ConfirmClickListener(
    private val adView: NativeAdView,
    private val overlay: FrameLayout
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Once the overlay is removed, the next click reaches the ad views beneath it.
        adView.removeView(overlay)
    }
}
