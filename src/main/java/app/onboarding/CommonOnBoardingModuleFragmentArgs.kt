/*
 * Rebuilds the onboarding fragment's navigation arguments from a Bundle. The "onboardingConfig"
 * entry is required and must be non-null, and each failure case throws instead of returning a
 * partial object.
 */
package app.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.norridor.data.model.OnboardingConfig
import java.io.Serializable

data class CommonOnBoardingModuleFragmentArgs(
    val onboardingConfig: OnboardingConfig
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CommonOnBoardingModuleFragmentArgs {
            // The bundle's class loader is set to the app's loader so it can unmarshal the
            // app-defined OnboardingConfig type when the value is read.
            bundle.classLoader = CommonOnBoardingModuleFragmentArgs::class.java.classLoader
            val __onboardingConfig : OnboardingConfig?
            if (bundle.containsKey("onboardingConfig")) {
                // The type is fixed at compile time, so this either always passes or always throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(OnboardingConfig::class.java) ||
                        Serializable::class.java.isAssignableFrom(OnboardingConfig::class.java)) {
                    __onboardingConfig = bundle.get("onboardingConfig") as OnboardingConfig?
                } else {
                    throw UnsupportedOperationException(OnboardingConfig::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null is rejected the same way as a missing
                // key.
                if (__onboardingConfig == null) {
                    throw IllegalArgumentException("Argument \"onboardingConfig\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"onboardingConfig\" is missing and does not have an android:defaultValue")
            }
            return CommonOnBoardingModuleFragmentArgs(__onboardingConfig)
        }
    }
}
