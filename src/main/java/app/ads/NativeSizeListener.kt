/*
 * Resizes the native ad's close button to the pixel size reported by a size-ready callback, and
 * logs that size in density-independent units.
 */
package app.ads

import android.util.Log
import android.view.View
import listeners.OnCloseButtonReadyListener
import com.veltelix.ads.NativeAdView
import com.jalviren.screen.funny.pranks.R

class NativeSizeListener(val host: FullscreenAdFragment) : OnCloseButtonReadyListener {
    
    override fun onSizeReady(width: Int, height: Int) {
        // Dividing by density converts pixels to dp for the log; for example, 300 px at density
        // 2.0 logs 150.
        Log.d(
            "LOGTAG::",
            "onSizeReady FSN: width : ${
                Math.round(
                    width /host.resources.displayMetrics.density
                )
            }, height: ${
                Math.round(
                    height / host.resources.displayMetrics.density
                )
            }"
        )
        // Requires the holder's ad to be a NativeAdView containing imageClose, or the cast or !!
        // throws.
        val view = (host.nativeAdHolder!!.nativeAd as NativeAdView).findViewById<View>(
            R.id.imageClose
        )!!
        val layoutParams = view.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        view.layoutParams = layoutParams
    }
}
