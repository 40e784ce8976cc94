/*
 * Receives the outcome of the config request and passes it to the SdkInitializer held in
 * initializer. Every EventTracker call is forwarded unchanged to eventTracker.
 * SdkInitializer.requestConfig sets initializer before it submits the request. Without it,
 * onConfigResponse does nothing and onConfigFailure only tracks the error event.
 */
package app.ads3

import ads.AdErrorCode
import endpoints.EndpointRepository
import errors.AdErrorInfo
import kotlin.jvm.internal.q_2
import org.json.JSONObject
import results.ErrorWrapper

class ConfigRequest(val networkService: NetworkService, requestBodyBuilder: AdRequestFactory, val eventTracker: EventTracker, val endpointRepository: EndpointRepository) : ResponseHandler, EventTracker {
    var initializer: SdkInitializer? = null
    /**
     * Stored under the wider RequestBodyProvider type; SdkInitializer.requestConfig casts it back
     * to AdRequestFactory to build the body.
     */
    val requestBodyBuilder: RequestBodyProvider = requestBodyBuilder

    override fun enrichEvent(message: AdMessage): AdMessage {
        return eventTracker.enrichEvent(message)
    }

    override fun enrichRequest(url: TrackingConfig): TrackingConfig {
        return eventTracker.enrichRequest(url)
    }

    override fun enrichMetric(metric: Metric): Metric {
        return eventTracker.enrichMetric(metric)
    }

    override fun decorateEvent(name: AdMessage): AdMessage {
        return eventTracker.decorateEvent(name)
    }

    override fun finishEvent(event: AdMessage): AdMessage {
        return eventTracker.finishEvent(event)
    }

    override fun onConfigFailure(networkRequest: NetworkRequest, adErrorInfo: AdErrorInfo) {
        val errorMessage = adErrorInfo.description ?: "Config failure"
        // The error event is tracked before the initializer check, so it is sent even when no
        // initializer is set.
        trackEvent(enrichEvent(HighPriorityAdEvent(EventType.CONFIG_REQUEST_ERROR, errorMessage)))

        val currentInitializer = initializer ?: return
        // During startup the failure goes to waiting callbacks as SERVER_ERROR when the network is
        // reachable and NETWORK_FAILURE when it is not, and onInitComplete is not run. After
        // startup the failure just reruns onInitComplete with the config already held.
        if (currentInitializer.initializing) {
            if (currentInitializer.reachability.isNetworkAvailable()) {
                currentInitializer.dispatchResult(ErrorWrapper(AdErrorCode.SERVER_ERROR, Exception(errorMessage)))
            } else {
                currentInitializer.dispatchResult(ErrorWrapper(AdErrorCode.NETWORK_FAILURE, Exception(errorMessage)))
            }
            return
        }

        currentInitializer.onInitComplete()
    }

    override fun onConfigResponse(networkRequest: NetworkRequest, responseJson: JSONObject?) {
        val config = PackageUtils.optJsonObject(responseJson, "response")
        val currentInitializer = initializer ?: return
        
        if (config != null) {
            // If an AdResponse cannot be built from the response, startup still completes with the
            // previous config and nothing is saved.
            try {
                currentInitializer.sdkConfig.set(AdResponse(config))
            } catch (e: Exception) {
                q_2.d("updateConfig: $e", null)
                currentInitializer.onInitComplete()
                return
            }
            
            // Saved only after a successful parse; SdkInitializer.initialize reads this key and
            // reports success early when it is non-empty.
            currentInitializer.sharedPreferences.edit().putString("config", config.toString()).apply()
        }
        
        // A missing "response" object still completes startup with the config already held.
        currentInitializer.onInitComplete()
    }

    override fun trackAction(type: String, location: String) {
        eventTracker.trackAction(type, location)
    }

    override fun trackEvent(event: AdMessage) {
        eventTracker.trackEvent(event)
    }
}
