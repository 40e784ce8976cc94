/*
 * Holds six nullable values, and the star-projected lists leave their element types unchecked.
 */
package ads

data class NativeConfigCtr(
    val targetCtr: Int?,
    val arraySize: List<*>?,
    val percentageRangeLargest: List<*>?,
    val percentageRangeMedium: List<*>?,
    val percentageRangeSmallest: List<*>?,
    val position: String?
)
