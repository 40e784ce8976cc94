package metaads

import com.facebook.ads.NativeAdLayout

/**
 * A native ad served by the Facebook SDK directly, shown in a NativeAdLayout.
 */
class FacebookNativeAd(val placementId: String) {
    /**
     * Null until a layout is assigned; nothing in this class sets it.
     */
    var layout: NativeAdLayout? = null
}
