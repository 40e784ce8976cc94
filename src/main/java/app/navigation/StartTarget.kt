package app.navigation

/**
 * The first screen of the onboarding graph, as the module config decides it.
 */
enum class StartTarget {
    LANGUAGE,
    ONBOARDING,
    /**
     * The target when there is no module config to decide from.
     */
    NO_CONFIG,
}
