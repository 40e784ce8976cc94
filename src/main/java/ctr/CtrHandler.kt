package ctr

/**
 * The close-button CTR rules of one ad unit ("handler_ctr" in the ads config): the six close-button
 * sizes in dp (largest first) and one rule group for AdMob-served and one for Meta-served natives.
 */
data class CtrHandler(
    val sizes: List<Int>?,
    val admobGroup: CtrGroup?,
    val metaGroup: CtrGroup?
)

/**
 * The five point thresholds and the cascade config (see parsing.CascadeParser) for each source.
 */
data class CtrGroup(
    val admobDistances: List<Int>?,
    val admobConfig: List<String>?,
    val metaDistances: List<Int>?,
    val metaConfig: List<String>?
)
