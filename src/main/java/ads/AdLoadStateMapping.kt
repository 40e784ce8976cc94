package ads

/**
 * The splash ad-state switch: the case number of each ad load state, by ordinal; the first three
 * states are cases 1 to 3, any later one falls to the default case.
 */
object AdLoadStateMapping {
    /**
     * Example: ordinals 0, 1, 2 map to 1, 2, 3; ordinals 3 to 7 map to 0.
     */
    val cases: IntArray = IntArray(8) { if (it < 3) it + 1 else 0 }
}
