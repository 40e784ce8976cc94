package revenue

/**
 * Revenue events waiting to be reported with the next paid impression: event name to count.
 */
object CurrencyTotals {
    /**
     * Process-wide; the counts are lost when the process ends.
     */
    val map = HashMap<String, Int>()
}
