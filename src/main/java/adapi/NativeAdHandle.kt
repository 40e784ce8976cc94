package adapi

import ads.interstitial.NativeLoadHelper
import android.content.Context
import com.veltelix.ads.NativeAdView

/**
 * One native ad of one network: loaded through a NativeLoadHelper, then bound into a NativeAdView.
 */
interface NativeAdHandle {
    /**
     * Returns a NativeAdHandle, so load can be chained straight into bind.
     */
    fun load(context: Context, nativeLoadHelper: NativeLoadHelper): NativeAdHandle

    fun bind(nativeAdView: NativeAdView)
}
