package support

import android.util.Log
import android.view.View
import com.veltelix.ads.NativeAdView

/**
 * Takes the clicks on the overlay laid over a native ad while its views are not active yet, so
 * they do not reach the ad.
 */
class ViewClickListener(private val adView: NativeAdView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The click ends here: only a debug log, nothing reaches the ad.
        Log.d("TAG::", "native click held back (overlay $kind)")
    }
}
