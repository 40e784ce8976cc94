package ads

/**
 * The whole ads config: global settings, the ad units (a unit key maps to its waterfall of network
 * entries), the placements (a placement lists the ad items it may show, in order) and the ad items
 * (an item names the unit it loads and its native look).
 */
data class AdConfig(
    val settings: AdSettings?,
    val units: Map<String, List<AdUnitItem>>?,
    val placements: Map<String, AdPlacement>?,
    val adItems: Map<String, AdItem>?
)
