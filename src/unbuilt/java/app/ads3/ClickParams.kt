/*
 * Holds the values of one ad click: location, ids, target, video position and duration, media type
 * and a retarget flag.
 */
package app.ads3

internal data class ClickParams(
    val location: String,
    val adId: String,
    val to: String,
    val cgn: String,
    val creative: String,
    val videoPosition: Float?,
    val videoDuration: Float?,
    val impressionMediaType: ImpressionMediaType,
    val retargetReinstall: Boolean?
)
