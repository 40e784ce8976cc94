/*
 * Puts each map entry into a Bundle as a string (a null map gives an empty Bundle) and logs the
 * event through the lazily built AppEventsLogger. Any Exception, including a failed cast, is
 * printed and swallowed.
 */
package analytics

import app.ads.DispatchProvider
import android.content.Context
import android.os.Bundle
import java.util.HashMap

class FacebookReporter(val context: Context) {

    private val facebookLogger: Lazy<Any> = lazy(DispatchProvider(this, 6))

    fun logEvent(
        eventName: String,
        map: HashMap<String, String>?,
        throwException: Boolean
    ) {
        try {
            val parameters = Bundle()
            map?.entries?.forEach {
                parameters.putString(it.key, it.value)
            }
            (facebookLogger.value as com.facebook.appevents.AppEventsLogger).logEvent(eventName, parameters)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
