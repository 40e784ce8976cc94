/*
 * Logs each AppsFlyer conversion and attribution callback under the tag "AppsFlyer", one line per
 * key and value pair. Nothing is stored or passed on.
 */
package appsflyer

import android.util.Log
import com.appsflyer.AppsFlyerConversionListener

/** AppsFlyer conversion listener of the app start: it only logs what AppsFlyer reports. */
class InitListener(val isDebug: Boolean) : AppsFlyerConversionListener {

    override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
        // A null map logs nothing. A map with three entries logs three lines.
        conversionData?.forEach { (key, value) -> log("conversion attribute: $key = $value") }
    }

    override fun onConversionDataFail(error: String?) {
        log("error getting conversion data: $error")
    }

    override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
        attributionData?.forEach { (key, value) -> log("attribute: $key = $value") }
    }

    override fun onAttributionFailure(error: String?) {
        log("error onAttributionFailure: $error")
    }

    private fun log(message: String) {
        // With isDebug true the lines go out at debug level, otherwise at info level, so they are
        // logged either way.
        if (isDebug) Log.d(TAG, message) else Log.i(TAG, message)
    }

    companion object {
        const val TAG = "AppsFlyer"
    }
}
