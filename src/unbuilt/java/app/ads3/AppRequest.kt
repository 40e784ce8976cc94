package app.ads3

/**
 * Request for an ad at the given [location], optionally carrying a [bidResponse].
 */
data class AppRequest (
    val id: Int,
    val location: String,
    var bidResponse: String?,
    var bannerData : AdUnitBannerData? = null,
    var adUnit: AdUnit? = null,
    var isTrackedCache: Boolean = false,
    var isTrackedShow: Boolean = false
)
