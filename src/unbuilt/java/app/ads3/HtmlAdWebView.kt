/*
 * Builds a CorsWebView for the given HTML with the DEFAULT web view factories, and while
 * constructing adds its container, stamps the load start time and starts the callback.
 */
package app.ads3

import android.content.Context
import webview.WebViewFactories

internal class HtmlAdWebView(
    context: Context,
    html: String,
    callback: WebViewCallback,
    impressionInterface: ImpressionListener,
    baseUrl: String?,
    nativeBridgeCommand: NativeBridgeCommand,
    eventTracker: EventTracker
) : CorsWebView(
    context,
    html,
    callback,
    impressionInterface,
    baseUrl,
    nativeBridgeCommand,
    eventTracker,
    WebViewFactories.DEFAULT
) {
    init {
        addView(webViewContainer)
        callback.state.loadStartTime = System.currentTimeMillis()
        callback.start()
    }
}
