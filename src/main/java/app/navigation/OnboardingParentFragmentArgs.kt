/*
 * Carries the single required onboardingConfig navigation argument and converts it to and from a
 * Bundle under the key "onboardingConfig". toBundle picks putParcelable or putSerializable by
 * checking at runtime which interface OnboardingConfig implements, and fromBundle reverses this
 * after checking that the key is present. equals and hashCode depend only on onboardingConfig, so
 * two instances holding equal configs compare equal.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.norridor.data.model.OnboardingConfig
import java.io.Serializable

class OnboardingParentFragmentArgs(
    val onboardingConfig: OnboardingConfig
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(OnboardingConfig::class.java)) {
            result.putParcelable("onboardingConfig", this.onboardingConfig as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OnboardingConfig::class.java)) {
            result.putSerializable("onboardingConfig", this.onboardingConfig as Serializable)
        } else {
            throw UnsupportedOperationException(OnboardingConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnboardingParentFragmentArgs) return false
        if (onboardingConfig != other.onboardingConfig) return false
        return true
    }

    override fun hashCode(): Int {
        return onboardingConfig.hashCode()
    }

    override fun toString(): String {
        return "OBParentFragmentArgs(onboardingConfig=$onboardingConfig)"
    }

    companion object Companion {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardingParentFragmentArgs {
            // The class loader is set before any read so that the stored config's class can be
            // resolved when the bundle is unparcelled.
            bundle.classLoader = OnboardingParentFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("onboardingConfig")) {
                throw IllegalArgumentException("Required argument \"onboardingConfig\" is missing and does not have an android:defaultValue")
            }
            // Throws when the type is neither Parcelable nor Serializable, the same rule toBundle
            // applies.
            if (!Parcelable::class.java.isAssignableFrom(OnboardingConfig::class.java) && !Serializable::class.java.isAssignableFrom(
                    OnboardingConfig::class.java
                )
            ) {
                throw UnsupportedOperationException(
                    OnboardingConfig::class
                        .java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null is rejected, because the argument is non-null.
            val onboardingConfig = bundle["onboardingConfig"] as OnboardingConfig?
                ?: throw IllegalArgumentException("Argument \"onboardingConfig\" is marked as non-null but was passed a null value.")
            return OnboardingParentFragmentArgs(onboardingConfig)
        }
    }
}
