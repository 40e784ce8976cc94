// Stand-in for AndroidX ResourcesCompat (androidx.core:core): only the members this app calls.
package androidx.core.content.res

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper

object ResourcesCompat {
    /** Told when a requested font is ready or could not be had. */
    abstract class FontCallback {
        abstract fun onFontRetrieved(typeface: Typeface)

        abstract fun onFontRetrievalFailed(reason: Int)

        /** Delivers [typeface] on [handler]'s thread (the main thread when null). */
        fun callbackSuccessAsync(typeface: Typeface, handler: Handler?) {
            (handler ?: Handler(Looper.getMainLooper())).post { onFontRetrieved(typeface) }
        }

        fun callbackFailAsync(reason: Int, handler: Handler?) {
            (handler ?: Handler(Looper.getMainLooper())).post { onFontRetrievalFailed(reason) }
        }
    }
}
