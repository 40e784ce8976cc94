package config

/**
 * Timing of the onboarding v2 carousel; [timeSwipePage] is in seconds.
 */
data class CommonOnboardingConfig(
    val timeSwipePage: Int? = null,
)

/**
 * A null commonOnboardingConfig means no carousel timing is set here.
 */
data class LanguageOnboardConfig(
    val commonOnboardingConfig: CommonOnboardingConfig? = null,
)

fun getLanguageOnboardConfig(): LanguageOnboardConfig = EnableConfigHolder.languageOnboardConfig
