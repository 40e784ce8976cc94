/*
 * Routes a two-argument callback by its kind: kinds 0 and 1 unpack a failed load result and
 * request error and tear the load down, while any other kind builds a session from the stored
 * config and context. The teardown finishes the request, reports the failure, tells the listener
 * and then releases the loader's loading flag, in that order.
 */
package app.ads3

import android.content.Context
import errors.LoadErrorType
import errors.NetworkErrorType
import errors.RequestError
import kotlin.jvm.internal.Lambda

/**
 * Two-argument callback whose behaviour depends on [kind]:
 * 0 and 1 clean up a failed ad load, any other value builds a [CallbackSession].
 */
class AdLoaderCallback(
    val kind: Int,
    val first: Any,
    val second: Any,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {

    fun onFailure(result: LoadResult, error: RequestError) {
        // Stays empty when the request has no ad unit or the unit has no id, so the listener then
        // gets an empty string.
        var adUnitId = ""
        val fallbackError = LoadErrorType.INTERNAL
        when (kind) {
            0 -> {
                val loader = first as AdLoader
                val request = second as AdRequest
                val requestLocation = request.location
                val type = error.type
                // Only kind 0 tracks the error: HTTP not-found and not-OK count as server errors,
                // an unsupported OS version as a system error, and anything else as a request
                // error.
                if (type == NetworkErrorType.HTTP_NOT_FOUND || type == NetworkErrorType.HTTP_NOT_OK) {
                    loader.trackRequestError(error, LoadErrorEvent.SERVER_ERROR, requestLocation)
                } else if (type == NetworkErrorType.UNSUPPORTED_OS_VERSION) {
                    loader.trackRequestError(error, SystemErrorEvent.UNSUPPORTED_OS_VERSION, requestLocation)
                } else {
                    loader.trackRequestError(error, LoadErrorEvent.REQUEST_ERROR, requestLocation)
                }
                val location = request.location
                loader.finishRequest(location, null)
                // A result with no error, or one whose conversion yields null, is reported as
                // INTERNAL.
                loader.notifyFailure(request, result.error?.toLoadError() ?: fallbackError)
                val adUnit = request.adUnit
                if (adUnit != null) {
                    val id = adUnit.id
                    if (id != null) {
                        adUnitId = id
                    }
                }
                loader.listener.onLoadFailed(adUnitId, location)
                // Cleared only after the listener has read its id.
                request.adUnit = null
                loader.loading.set(false)
            }
            else -> {
                // Kind 1 lands here and gets the same teardown without error tracking.
                val loader = first as AdLoader
                val request = second as AdRequest
                loader.finishRequest(request.location, null)
                loader.notifyFailure(request, result.error?.toLoadError() ?: fallbackError)
                val adUnit = request.adUnit
                if (adUnit != null) {
                    val id = adUnit.id
                    if (id != null) {
                        adUnitId = id
                    }
                }
                loader.listener.onLoadFailed(adUnitId, request.location)
                request.adUnit = null
                loader.loading.set(false)
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (kind) {
            0 -> {
                onFailure(p1 as LoadResult, p2 as RequestError)
                Unit
            }
            1 -> {
                onFailure(p1 as LoadResult, p2 as RequestError)
                Unit
            }
            else -> {
                val callback = p1 as SessionCallback
                val eventTracker = p2 as EventTracker
                CallbackSession(first as SessionConfig, ContextProvider(second as Context), callback, eventTracker)
            }
        }
    }
}
