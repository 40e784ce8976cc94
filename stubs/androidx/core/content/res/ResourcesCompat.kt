// Stand-in for AndroidX ResourcesCompat (androidx.core:core): only the members this app calls.
package androidx.core.content.res

import android.graphics.Typeface

object ResourcesCompat {
    /** Told when a requested font is ready or could not be had. */
    abstract class FontCallback {
        /**
         * AndroidX also declares onFontRetrievalFailed(reason); this stub has no failure callback.
         */
        abstract fun onFontRetrieved(typeface: Typeface)
    }
}
