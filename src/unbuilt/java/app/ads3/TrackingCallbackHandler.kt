/*
 * Handles network results for two flows chosen by kind, with kind 0 for click requests and any
 * other kind for completion requests. On success it reads the response object and on failure the
 * error message, and it passes a labelled string to q_2.d only when callback is set.
 */
package app.ads3

import app.endpoint.MediationEventManager
import app.network.AdErrorInfo
import org.json.JSONObject

internal class TrackingCallbackHandler(private val networkService: NetworkService, val requestBodyBuilder: RequestBodyProvider, private val eventTracker: EventTracker, val endpointRepository: MediationEventManager, private val kind: Int) :
    RequestCallback {
    var callback: Any? = null

    override fun onSuccess(request: NetworkRequest, json: JSONObject) {
        when (kind) {
            0 -> {
                // optJsonObject can give null; kind 0 then formats it as an empty string, whereas
                // the other branch prints the word null.
                val jsonArray: JSONObject? = PackageUtils.optJsonObject(json, "response")
                if (callback != null) {
                    kotlin.jvm.internal.q_2.d("onClickRequestSuccess ".plus(jsonArray?.toString().orEmpty()), null)
                }
            }
            else -> {
                val jsonArray: JSONObject? = PackageUtils.optJsonObject(json, "response")
                if (callback != null) {
                    kotlin.jvm.internal.q_2.d("onCompleteRequestSuccess $jsonArray", null)
                }
            }
        }
    }

    override fun onFailure(request: NetworkRequest, e: AdErrorInfo) {
        // Both kinds fall back to this fixed text when the error has no message.
        val errorMessage: String = e.message ?: "Click failure"
        when (kind) {
            0 -> if (callback == null) {
            } else {
                kotlin.jvm.internal.q_2.d("onClickRequestFailure $errorMessage", null)
            }
            else -> if (callback == null) {
            } else {
                kotlin.jvm.internal.q_2.d("onCompleteRequestFailure $errorMessage", null)
            }
        }
    }

}
