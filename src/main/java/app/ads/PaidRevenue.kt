package app.ads

import analytics.AnalyticsReporter
import android.app.Activity
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo

/** Reports the revenue of one paid impression of a rewarded ad. */
fun Activity?.reportPaidRevenue(value: AdValue, responseInfo: ResponseInfo?) {
    // A missing adapter response gives an empty source id.
    reportPaid("rewarded", responseInfo?.loadedAdapterResponseInfo?.adSourceId ?: "", value)
}

internal fun reportPaid(format: String, source: String?, value: AdValue) {
    // Micros become currency units, so 1500000 logs 1.5; a null source leaves the name as
    // "format_".
    AnalyticsReporter.logRevenue("${format}_${source ?: ""}", value.currencyCode, value.valueMicros / 1_000_000.0)
}
