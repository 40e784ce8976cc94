/*
 * An AdWebView whose chrome client factory is a DispatchLambda with key 0, which builds a
 * CorsChromeClient around the container, the bridge command and a WebViewCorsErrorHandler(2). The
 * web client keeps AdWebView's default factory.
 */
package app.ads3

import android.content.Context
import android.webkit.WebChromeClient
import android.widget.RelativeLayout
import webview.WebViewFactory

abstract class CorsWebView constructor(
    context: Context,
    html: String,
    callback: WebViewCallback,
    impressionInterface: ImpressionListener,
    baseUrl: String?,
    nativeBridgeCommand: NativeBridgeCommand,
    eventTracker: EventTracker,
    cbWebViewFactory: (Context) -> WebViewRef? = WebViewFactory.defaultFactory
) : AdWebView(
    context,
    html,
    callback,
    impressionInterface,
    baseUrl,
    eventTracker,
    cbWebViewFactory,
    DispatchLambda(0, nativeBridgeCommand, WebViewCorsErrorHandler(2)) as (RelativeLayout) -> WebChromeClient?,
)
