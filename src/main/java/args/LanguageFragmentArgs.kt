package args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the first-run language screen: [fromSettings] is true when it was opened from
 * the settings, which keeps its back icon.
 */
data class LanguageFragmentArgs(
    val fromSettings: Boolean = false
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // The key must match the one fromBundle reads.
        result.putBoolean("fromSettings", fromSettings)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LanguageFragmentArgs {
            // The class loader is set before anything is read from the bundle.
            bundle.classLoader = LanguageFragmentArgs::class.java.classLoader
            // A bundle without the key gives false, the same as the constructor default.
            return LanguageFragmentArgs(
                if (bundle.containsKey("fromSettings")) bundle.getBoolean("fromSettings") else false
            )
        }
    }
}
