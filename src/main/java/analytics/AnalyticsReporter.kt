package analytics

import io.appmetrica.analytics.AppMetrica

/**
 * Reports ad revenue (AppMetrica "ad_revenue" events: name, currency and value).
 */
object AnalyticsReporter {
    fun logRevenue(name: String, currency: String, value: Double) {
        // The value goes in as a Double, with currency and name as separate keys. All three are
        // always sent.
        AppMetrica.reportEvent(
            "ad_revenue",
            mapOf<String, Any>("name" to name, "currency" to currency, "value" to value)
        )
    }
}
