/*
 * Forwards an event to AppMetrica.reportEvent, turning params into a Map (null stays null) and
 * printing any Exception instead of throwing it.
 */
package analytics

import io.appmetrica.analytics.AppMetrica
import java.util.HashMap

class AppMetricaReporter {

    fun reportEvent(eventName: String, params: HashMap<String, String>?, throwException: Boolean) {
        try {
            AppMetrica.reportEvent(eventName, if (params != null) params.toMap() else null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
