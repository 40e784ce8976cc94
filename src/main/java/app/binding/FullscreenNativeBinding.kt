package app.binding

import androidx.constraintlayout.widget.ConstraintLayout
import com.veltelix.ads.NativeAdView

/**
 * View binding of fragment_fullscreen_native: the root and its NativeAdView. The kind is the
 * layout variant (0, the only one).
 */
class FullscreenNativeBinding(
    val root: ConstraintLayout,
    val nativeAd: NativeAdView,
    val kind: Int
)
