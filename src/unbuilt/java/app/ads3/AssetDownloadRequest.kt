/*
 * Runs a GET download of uri into outputFile, retried up to retryCount times, and reports start,
 * success and failure to the optional listener by uri and output file name. Its request headers
 * identify the app, the client and the current connection type.
 */
package app.ads3

import errors.RequestError
import http.ShimmerCompat
import java.io.File
import java.util.HashMap

class AssetDownloadRequest(
    val reachabilityProvider: NetworkServiceImpl?,
    outputFile: File, uri: String,
    val assetDownloadListener: AssetDownloadListener?,
    val appId: String
) : HttpRequest(Method.GET, uri, Priority.NORMAL, outputFile) {

    init {
        this.retryCount = 2
    }

    override fun buildRequestParams(): ShimmerCompat {
        val headers = HashMap<String, String>()
        headers["X-Chartboost-App"] = appId
        headers["X-Chartboost-Client"] = "Chartboost-Android-SDK  9.8.3"
        // Falls back to connection type 0 when no reachability provider was given.
        headers["X-Chartboost-Reachability"] =
            com.ironsource.adqualitysdk.sdk.i.a0_2.F(reachabilityProvider?.connectionType() ?: 0)
        return ShimmerCompat(headers, null, null, 21)
    }

    override fun onError(error: RequestError?, response: HttpResponse?) {
        // Depends on outputFile being set by the constructor; the !! throws otherwise.
        assetDownloadListener?.onDownloadFailed(uri, outputFile!!.name, error)
    }

    override fun onSuccess(result: Any?, response: HttpResponse?) {
        assetDownloadListener?.onDownloadSuccess(uri, outputFile!!.name)
    }

    override fun onStreamingStarted(uri: String, length: Long) {
        assetDownloadListener?.onDownloadStarted(uri, outputFile!!.name, length, null)
    }
}
