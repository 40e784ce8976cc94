/*
 * Marks an ad unit as LOADING and points its web content base URL at the cache base directory. It
 * then either passes an error to onLoadError or calls startLoading. A null unit is reported to the
 * renderer as a pending impression error.
 */
package app.ads3

import app.aderrors.AdErrorCode
import java.io.File

internal suspend fun AdUnit?.loadWebView(renderer: AdUnitRenderer, appRequest: AppRequest) {
    val adResponseCache = this?.let { adUnit ->
        adUnit.state = AdState.LOADING
        with(adUnit.dependencies.webContent) {
                val externalStoragePath = fileCache.directories.baseDir as File?
                if (externalStoragePath == null) {
                    kotlin.jvm.internal.q_2.d(
                        "External Storage path is unavailable or media not mounted",
                        null
                    )
                    AdErrorCode.ERROR_LOADING_WEB_VIEW
                } else {
                    baseUrl = "file://" + externalStoragePath.absolutePath + "/"
                    // A null template passes this check; only a non-null empty template fails it.
                    if (template?.isEmpty() == true) {
                        kotlin.jvm.internal.q_2.d("Empty template being passed in the response", null)
                        AdErrorCode.ERROR_DISPLAYING_VIEW
                    } else {
                        null
                    }
                }
            }?.let {
                adUnit.onLoadError(it)
            } ?: adUnit.startLoading()
        // Returning Unit keeps this let result non-null, so the fallback below runs only when the
        // receiver is null.
        Unit
    }
    // Without an ad unit the impression fails and the renderer is told so
    adResponseCache ?: renderer.reportError(appRequest, AdErrorCode.PENDING_IMPRESSION_ERROR)
}
