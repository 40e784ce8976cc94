/*
 * Rebuilds the onboarding pages' navigation arguments from a Bundle. It requires a non-null
 * parcelable OnboardingConfig under "onboardingConfig" and throws IllegalArgumentException
 * otherwise.
 */
package app.onboarding

import android.os.Bundle
import androidx.navigation.NavArgs
import com.norridor.data.model.OnboardingConfig

/**
 * Arguments of the onboarding pages: the module config under "onboardingConfig".
 */
data class OnboardingFragmentArgs(
    val onboardingConfig: OnboardingConfig
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardingFragmentArgs {
            // The bundle's class loader is set to this class's loader so the parcelable
            // OnboardingConfig can be unmarshalled.
            bundle.classLoader = OnboardingFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("onboardingConfig")) {
                throw IllegalArgumentException("Required argument \"onboardingConfig\" is missing and does not have an android:defaultValue")
            }
            // The key is present here, so a null value gets its own message, separate from the
            // missing-key message above.
            val onboardingConfig = bundle.getParcelable<OnboardingConfig>("onboardingConfig")
                ?: throw IllegalArgumentException("Argument \"onboardingConfig\" is marked as non-null but was passed a null value.")
            return OnboardingFragmentArgs(onboardingConfig)
        }
    }
}
