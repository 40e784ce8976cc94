/*
 * Picks one of three actions by key. Key 0 builds a CorsChromeClient from the passed view, key 1
 * reports an error to a TrackingListener, and any other key records an impression click and logs
 * it.
 */
package app.ads3

import android.view.View
import kotlin.jvm.internal.q_2

class DispatchLambda(val key: Int, val receiver: Any?, val argument: Any?) :
   Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        return when (key) {
            0 -> CorsChromeClient(
                p1 as View,
                receiver as NativeBridgeCommand,
                argument as WebViewCorsErrorHandler
            )

            1 -> (p1 as TrackingListener).onError(
                (receiver as ListenerSource).type,
                receiver.location,
                argument as errors.AdErrorInfo
            )

            else -> (p1 as ImpressionCallback).let {
                // The cast throws if the callback is not an ImpressionCarrier.
                val carrier = it as ImpressionCarrier
                val tracker = carrier.impressionTracker
                (tracker?.apply {
                    val impressionId = impression.adUnitId;
                    val metrics = impression.metrics;
                    trackEvent(impressionId, metrics.clickX, metrics.clickY);
                    flush()
                } ?: q_2.c("Missing impression on impression click " + "success callback ", null)).also {
                    (receiver as ClickHandler).logInfo("Url impression callback success: " + argument as String)
                }
                Unit
            }
        }
    }
}
