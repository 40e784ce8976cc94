package nativeads

import android.app.Activity
import android.os.Handler
import androidx.fragment.app.Fragment
import app.ads.AdManager
import com.veltelix.ads.NativeAdView

/** Shows a placement's native ad in an onboarding page, in the page's template layout when one is given. */
object NativeAdHelper {
    fun showNative(activity: Activity, fragment: Fragment, handler: Handler, nativeAd: NativeAdView, placement: String, layoutRes: Int?) {
        // The template is set before the ad is shown, so it is in place when the ad is bound. A
        // null value keeps the view's current template.
        if (layoutRes != null) nativeAd.setAdmobTemplateType(layoutRes)
        AdManager.getInstance(activity).showNative(fragment, handler, placement, nativeAd)
    }
}
