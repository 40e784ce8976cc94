/*
 * Carries an ad request's format, optional size and location, and impression depth.
 */
package app.ads3

data class AdParameters(
    val adType: AdFormat,
    val height: Int?,
    val width: Int?,
    val location: String?,
    val impDepth: Int
)
