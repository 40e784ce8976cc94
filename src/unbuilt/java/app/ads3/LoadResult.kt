/*
 * Carries one AppRequest's outcome: optional AdUnit, optional error, two timings.
 */
package app.ads3

import errors.AdErrorInfo

data class LoadResult(val appRequest: AppRequest, val adUnit: AdUnit? = null, val error: AdErrorInfo? = null, val requestResponseCodeNs: Long = 0L, val readDataNs: Long = 0L)
