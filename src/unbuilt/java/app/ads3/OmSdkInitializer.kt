/*
 * Reports the owner's context to the analytics reporter and logs success; any Exception is caught
 * and logged instead of thrown.
 */
package app.ads3

import kotlin.jvm.internal.q_2
import measurement.AnalyticsReporter

internal class OmSdkInitializer(private val owner: OpenMeasurementManager) {

    fun initialize() {
        try {
            AnalyticsReporter.report(owner.context)
            q_2.c("OMSDK is initialized successfully!", null)
        } catch (e: Exception) {
            q_2.d("OMSDK initialization exception", e)
        }
    }
}
