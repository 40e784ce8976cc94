package wrapper

import android.content.Context
import app.ads.DispatchProvider

/** Holds a context and the Facebook app-events logger made for it (DispatchProvider type 3), created on first use. */
class ErrorWrapper(val context: Context) {
    val appEventsLogger: Lazy<Any> = lazy(DispatchProvider(this, 3))
}
