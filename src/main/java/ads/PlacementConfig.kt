/*
 * Immutable placement settings: enable, collapsible, showDirect and loadingTime are required, and
 * the rest may be null.
 */
package ads

data class PlacementConfig(
    val enable: Boolean,
    val position: String?,
    val collapsible: Boolean,
    val showDirect: Boolean,
    val adSize: String?,
    val placementId: String?,
    val loadingEnable: Boolean?,
    val loadingTime: Int
)
