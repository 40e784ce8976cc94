/*
 * Tracks per-unit impressions and clicks with a first-show mark and a two-stage advance flag,
 * without any locking. unitStats hands out the live map behind a read-only type, so callers see
 * later updates.
 */
package ads.metrics

import android.util.Log
import holders.LazyValue

class UnitCtrTracker {

    private val stats = mutableMapOf<String, UnitStats>()

    val unitStats: Map<String, UnitStats>
        get() = stats

    fun recordImpression(unit: String) {
        val unitStats = stats.getOrPut(unit) { UnitStats() }
        unitStats.impressions++
        Log.d("TAG::", "Impression incremented for unit: $unit. Total impressions: ${unitStats.impressions}")
    }

    fun recordClick(unit: String) {
        val unitStats = stats.getOrPut(unit) { UnitStats() }
        unitStats.clicks++
        getCtr(unit)
    }

    fun getCtr(unit: String): Double {
        val unitStats = stats[unit]
        // Same percentage as the placement tracker: 3 clicks over 200 impressions gives 1.5, and
        // no impressions gives 0.0.
        val result = if (unitStats != null && unitStats.impressions > 0) {
            (unitStats.clicks.toDouble() / unitStats.impressions.toDouble()) * 100
        } else {
            Log.d("TAG::", "Cannot calculate CTR for unit $unit: No impressions recorded.")
            0.0
        }
        return result
    }

    fun setPendingCount(count: Int, unit: String) {
        val stat = stats.getOrPut(unit) { UnitStats() }
        stat.pendingCount = count
    }

    fun markFirstShow(unit: String): Boolean {
        // True only on the first call for a unit, even if its entry already exists from
        // impressions.
        val stat = stats.getOrPut(unit) { UnitStats() }
        if (!stat.shown) {
            stat.shown = true
            Log.d("TAG::", "First time show for unit: $unit")
            return true
        }
        return false
    }

    // Returns the previous flag and promotes the pending value in its place.
    fun advanceFlag(unit: String, advance: Boolean?): Boolean {
        val stat = stats.getOrPut(unit) { UnitStats() }
        // A true advance surfaces one call later: on a fresh entry, advanceFlag(u, true) returns
        // false, then advanceFlag(u, null) returns true.
        if (advance == true) stat.nextAdvance = true
        val result = stat.pendingAdvance
        stat.pendingAdvance = stat.nextAdvance
        stat.nextAdvance = false
        return result
    }


    companion object {
        val lazyInstance = LazyValue { UnitCtrTracker() }
        @Volatile private var instance: UnitCtrTracker? = null
    }

}
