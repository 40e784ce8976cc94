/*
 * Holds shared per-unit counts; releasing lowers a count by one and drops the entry once it hits
 * zero.
 */
package ads.metrics

object ImpressionCounter {

    val counts = HashMap<String, Int>()

    fun releaseImpression(unitId: String) {
        val current = counts.getOrDefault(unitId, 0)
        if (current > 0) {
            val newValue = current - 1
            if (newValue <= 0) counts.remove(unitId) else counts[unitId] = newValue
        }
    }
}
