/*
 * Tracks impressions, clicks and per-placement flags keyed by ad unit plus an optional ad source,
 * so one unit served by different sources is counted apart. Entries are created on demand, and
 * getCtr turns the counts into a click-through percentage. The claim mark is set once, while the
 * cap flag changes only when advanceFlag promotes a pending mark. Every method locks on the
 * instance, which is shared through manager.
 */
package ads.metrics

import android.util.Log
import holders.LazyValue
import app.ads.AdSource

class PlacementCtrTracker {

    /**
     * Entries are only added here, never removed, so counts build up for the tracker's lifetime.
     */
    private val stats = mutableMapOf<Pair<String, AdSource?>, AdStatsCounter>()

    @Synchronized
    fun getCtr(unit: String, adSource: AdSource?): Double {
        val key = unit to adSource
        val counter = stats[key]
        return if (counter != null && counter.impressions > 0) {
            // For example, 3 clicks over 200 impressions gives 1.5; a missing entry or zero
            // impressions returns 0.0 instead of dividing by zero.
            val result = (counter.clicks.toDouble() / counter.impressions.toDouble()) * 100
            Log.d("TAG::", "CTR [$adSource] for $unit: $result")
            result
        } else {
            Log.d("TAG::", "Cannot calculate CTR [$adSource] for unit $unit: No impressions.")
            0.0
        }
    }

    // Returns the previous flag and promotes the pending value in its place.
    @Synchronized
    fun advanceFlag(unit: String, adSource: AdSource?, advance: Boolean?): Boolean {
        val key = unit to adSource
        val counter = stats.getOrPut(key) { AdStatsCounter() }

        // Example: with capFlag false and a pending mark from markClicked, this call returns false
        // and leaves capFlag true, and the next call returns true.
        if (advance == true) counter.pendingAdvance = true
        val currentCap = counter.capFlag
        counter.capFlag = counter.pendingAdvance
        counter.pendingAdvance = false

        return currentCap
    }

    @Synchronized
    fun getImpressions(unit: String, adSource: AdSource?): Int {
        val key = unit to adSource
        return stats[key]?.impressions ?: 0
    }

    @Synchronized
    fun getEventCount(unit: String, adSource: AdSource?): Int {
        val key = unit to adSource
        return stats[key]?.eventCount ?: 0
    }

    @Synchronized
    fun markClaimed(unit: String, adSource: AdSource?): Boolean {
        val key = unit to adSource
        val counter = stats.getOrPut(key) { AdStatsCounter() }
        if (!counter.claimed) {
            counter.claimed = true
            return true
        }
        return false
    }

    @Synchronized
    fun isClaimed(unit: String, adSource: AdSource?): Boolean {
        val key = unit to adSource
        return stats[key]?.claimed == true
    }

    @Synchronized
    fun setEventCount(unit: String, adSource: AdSource?, e: Int) {
        val key = unit to adSource
        val counter = stats.getOrPut(key) { AdStatsCounter() }
        counter.eventCount = e
    }

    @Synchronized
    fun registerImpression(unit: String?, adSource: AdSource?) {
        // A null unit falls back to one fixed key, so all null-unit events share one entry.
        stats.getOrPut((unit ?: "") to adSource) { AdStatsCounter() }.impressions++
    }

    @Synchronized
    fun registerClick(unit: String?, adSource: AdSource?) {
        stats.getOrPut((unit ?: "") to adSource) { AdStatsCounter() }.clicks++
    }

    // A click marks the next show to advance (see advanceFlag); false leaves the mark as it is.
    @Synchronized
    fun markClicked(unit: String?, adSource: AdSource?, advance: Boolean) {
        if (advance) stats.getOrPut((unit ?: "") to adSource) { AdStatsCounter() }.pendingAdvance = true
    }

    companion object {
        val lazyInstance = LazyValue { PlacementCtrTracker() }
        val manager: PlacementCtrTracker
            get() = lazyInstance.getValue()
        @Volatile private var instance: PlacementCtrTracker? = null
    }
}
