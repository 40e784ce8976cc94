package app.types

/**
 * Kinds of onboarding pages; [title] is the OnboardingItem.type string of each.
 */
enum class NativeAdType(val title: String) {
    /**
     * The title strings, not the constant names, carry the type value.
     */
    IMAGE("image"),
    ADVERTISEMENT("advertisement"),
}
