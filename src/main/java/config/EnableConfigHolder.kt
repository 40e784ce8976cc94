package config

/**
 * Switches of the onboarding module: whether its language screen and its onboarding pages are
 * shown. A null switch counts as off.
 */
data class EnableConfig(
    val language: Boolean? = true,
    val onboarding: Boolean? = true,
)

/**
 * Holds the module switches and the carousel timing for the onboarding module; both screens are
 * on by default, and the carousel then swipes every 5 seconds.
 */
object EnableConfigHolder {
    /**
     * Every field is a val, so these switches keep their defaults, language and onboarding on, for
     * the whole process.
     */
    val config: EnableConfig = EnableConfig()

    /**
     * Built with all defaults, so commonOnboardingConfig, and with it timeSwipePage, is null here.
     */
    val languageOnboardConfig: LanguageOnboardConfig = LanguageOnboardConfig()

    /**
     * Lets Java call EnableConfigHolder.get() without going through INSTANCE.
     */
    @JvmStatic
    fun get(): EnableConfig = config
}
