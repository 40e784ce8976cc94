package app.ads3

import errors.AdErrorCode

/**
 * Pairs an [impression] with the [error] that came up while loading it.
 * Either of them may be null.
 */
data class ImpressionHolder(
    val impression: Impression?,
    val error: AdErrorCode?
)
