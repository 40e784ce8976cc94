/*
 * Describes one ad placement: its size, a native backup, its settings and ordered lists of ads.
 */
package ads

data class AdPlacement(
        val adSize: String?,
        val nativeBackup: String?,
        val placementConfig: PlacementConfig?,
        val orderedAdsMeta: List<String?>?,
        val orderedAds: List<String>?,
        val orderedPriorityAds: List<String>?,
        val retentionRemoveAdsKey: List<String>?
)
