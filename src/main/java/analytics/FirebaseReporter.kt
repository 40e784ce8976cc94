/*
 * Puts each map entry into a Bundle as a string (a null map gives an empty Bundle) and logs the
 * event through the FirebaseAnalytics instance built on the first getAnalytics call. Exceptions
 * reach the caller.
 */
package analytics

import app.ads.DispatchProvider
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.HashMap

class FirebaseReporter(val context: Context) {

    private val firebaseAnalytics: Lazy<Any> = lazy(DispatchProvider(this, 7))

    fun getAnalytics() = firebaseAnalytics.value as FirebaseAnalytics

    fun logEvent(
        eventName: String,
        map: HashMap<String, String>?,
        throwException: Boolean
    ) {
        val parameters = Bundle()
        map?.entries?.forEach {
            parameters.putString(it.key, it.value)
        }
        getAnalytics().logEvent(eventName, parameters)
    }
}
