package nativeview

import com.jalviren.screen.funny.pranks.R

/**
 * The NativeAdView XML attributes: Admob, Max and Meta template layouts, by index.
 */
object NativeAdViewAttrs {
    /**
     * Read entries with the R.styleable.NativeAdView_* indexes after obtainStyledAttributes.
     */
    val styleable: IntArray = R.styleable.NativeAdView
}
