package ads.metrics

/**
 * Counters of one unit and ad source: impressions and clicks for the CTR, the advance flag (set by
 * a click, taken by the next show), whether the first show was claimed, and the stored point.
 */
class AdStatsCounter {
    /**
     * A new counter starts at zero and false; none of these fields is reset here.
     */
    var impressions = 0
    var clicks = 0
    var pendingAdvance = false
    var capFlag = false
    var claimed = false
    var eventCount = 0
}
