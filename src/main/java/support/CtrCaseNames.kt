package support

/**
 * Names of the CTR categories, for the log.
 */
object CtrCaseNames {
    /**
     * Any other category, including 0, logs as UNKNOWN.
     */
    fun nameOf(category: Int): String = when (category) {
        1 -> "CTR_ADVANCE"
        2 -> "CTR_BELOW_TARGET"
        3 -> "CTR_EQUAL_TARGET"
        4 -> "CTR_ABOVE_TARGET"
        else -> "UNKNOWN"
    }
}
