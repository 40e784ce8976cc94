/*
 * Navigation arguments for the in-app language screen. fromBundle reads enableIconBack and falls
 * back to false when the key is absent.
 */
package app.fragment.callback

import android.os.Bundle
import androidx.navigation.NavArgs

data class LanguageFragmentInAppArgs(
    val enableIconBack: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LanguageFragmentInAppArgs {
            bundle.classLoader = LanguageFragmentInAppArgs::class.java.classLoader
            return LanguageFragmentInAppArgs(
                if (bundle.containsKey("enableIconBack")) bundle.getBoolean("enableIconBack") else false
            )
        }
    }
}
