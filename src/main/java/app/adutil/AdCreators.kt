package app.adutil

import ads.AdUnitItem
import app.ads.BannerAdCreator
import com.google.android.gms.ads.AdSize

/**
 * Builds the banner creator of one config entry; "banner", "large_banner" and
 * "medium_rectangle" pick a fixed size, anything else an adaptive banner.
 */
object AdCreators {
    fun bannerCreator(item: AdUnitItem): BannerAdCreator {
        // Matching ignores case, so "BANNER" works; a null or unknown size passes null to
        // BannerAdCreator.
        val size = when (item.adSize?.lowercase()) {
            "banner" -> AdSize.BANNER
            "large_banner" -> AdSize.LARGE_BANNER
            "medium_rectangle" -> AdSize.MEDIUM_RECTANGLE
            else -> null
        }
        return BannerAdCreator(size, item.adUnit)
    }
}
