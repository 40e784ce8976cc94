package app.ads3

import android.view.ViewGroup

/**
 * Holds a banner view together with its size.
 */

data class AdUnitBannerData (
    /**
     * the banner view
     */
    val bannerView: ViewGroup,

    /**
     * the banner width
     */
    val bannerWidth: Int,

    /**
     * the banner height
     */
    val bannerHeight: Int,
)
