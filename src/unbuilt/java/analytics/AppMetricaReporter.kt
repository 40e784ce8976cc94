package analytics

import io.appmetrica.analytics.AppMetrica
import java.util.HashMap
import kotlin.collections.o0_2

class AppMetricaReporter {

    fun reportEvent(eventName: String, params: HashMap<String, String>?, throwException: Boolean) {
        try {
            // A null map is passed through as null rather than converted; any exception from the
            // SDK is printed and swallowed.
            AppMetrica.reportEvent(eventName, if (params != null) o0_2.q(params) else null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
