package parsing

/**
 * The close-button CTR rule of one source, read from its config list: target CTR (%), point 1
 * (chance in % of a sized first show), point 2, the interval (impressions) and the constant, in
 * that order; a missing or unreadable entry is null.
 */
data class NetworkCtrConfig(
    val ctrTarget: Int?,
    val point1: Int?,
    val point2: Int?,
    val interval: Int?,
    val constant: Int?
)

object CascadeParser {
    fun parseCtrConfig(config: List<String>): NetworkCtrConfig {
        // Example: [" 30", "x"] gives ctrTarget 30 and every other field null; spaces are trimmed
        // first.
        fun at(i: Int): Int? = config.getOrNull(i)?.trim()?.toIntOrNull()
        return NetworkCtrConfig(at(0), at(1), at(2), at(3), at(4))
    }
}
