package app.media

import android.content.Context
import app.ads.DispatchProvider

class AppContextHolder(val context: Context) {
    /**
     * The target is built on first access.
     */
    val lazyTarget: Lazy<*> = lazy(DispatchProvider(this, 18))
}
