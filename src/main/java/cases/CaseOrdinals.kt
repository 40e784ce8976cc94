package cases

/**
 * The CTR category (1 advance, 2 below target, 3 equal, 4 above) as the branch index 0..3.
 */
object CaseOrdinals {
    /**
     * For example, category 3 (equal) gives index 2. Input outside 1..4 is not checked.
     */
    fun ordinalOf(category: Int): Int = category - 1
}
