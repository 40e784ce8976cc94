package ads.metrics

/**
 * Counters of one unit: impressions and clicks for the CTR, whether it was shown once (after
 * which the interval rules apply), the advance flags and the stored point.
 */
class UnitStats {
    var impressions = 0
    var clicks = 0
    var shown = false
    var pendingAdvance = false
    var nextAdvance = false
    var pendingCount = 0

    /**
     * Derived from shown and never stored, so the interval rules start with the first show.
     */
    val intervalActive: Boolean
        get() = shown

    /**
     * The stored point is pendingCount itself, read under another name.
     */
    val point: Int
        get() = pendingCount
}
