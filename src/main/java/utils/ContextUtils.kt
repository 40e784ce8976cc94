package utils

import android.content.Context
import android.content.res.Configuration

object ContextUtils {

    /**
     * A large or extra-large screen counts as a tablet.
     */
    @JvmStatic
    fun isTablet(context: Context): Boolean {
        // The mask keeps only the size bits; LARGE and XLARGE are the top values, so >= covers
        // both.
        val size = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
