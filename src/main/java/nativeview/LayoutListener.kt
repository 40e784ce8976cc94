package nativeview

import android.view.View
import android.view.ViewTreeObserver
import com.veltelix.ads.NativeAdView

/**
 * After each layout, makes the native's views named in the config ("primary", "secondary", "body",
 * "icon", "media", "rating", "price", "background") not clickable, so only the others open the ad.
 */
class LayoutListener(
    private val adView: NativeAdView,
    private val target: NativeAdView,
    private val nonClickablePos: List<String>
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Runs on every layout pass, so a named view made clickable again between passes is reset at
     * the next one.
     */
    override fun onGlobalLayout() {
        for (name in nonClickablePos) {
            // Names match in any case ("Body" works); an unknown name maps to null and is skipped.
            val view: View? = when (name.lowercase()) {
                "primary", "headline" -> target.primaryView
                "secondary", "advertiser" -> target.secondaryView
                "body" -> target.bodyView
                "icon" -> target.iconView
                "media" -> target.mediaView
                "rating" -> target.ratingBar
                "price" -> target.pricingView
                "background" -> target.backgroundView
                else -> null
            }
            // setOnClickListener makes the view clickable even when passed null, so clickability
            // is cleared after it, not before.
            view?.setOnClickListener(null)
            view?.isClickable = false
        }
    }
}
