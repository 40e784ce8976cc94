/*
 * Builds a web view that takes no focus, puts it in a RelativeLayout container and loads the given
 * HTML into it. The view, chrome client and web client each come from a factory parameter with a
 * default, so subclasses such as CorsWebView can supply their own. The init block creates the
 * container and view first, then sets layout, clients and parenting, and loads the content last so
 * that both clients are attached before loading starts.
 */
package app.ads3

import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import kotlin.jvm.internal.q_2
import webview.WebViewFactory

abstract class AdWebView constructor(
    context: Context,
    html: String,
    callback: WebViewCallback,
    impressionInterface: ImpressionListener,
    baseUrl: String?,
    eventTracker: EventTracker,
    cbWebViewFactory: (Context) -> WebViewRef? = WebViewFactory.defaultFactory,
    cbWebChromeClientFactory: (RelativeLayout) -> WebChromeClient? =
        SwitchFunction.webChromeClientFactory,
    cbWebViewClientFactory: (WebViewCallback, EventTracker) -> WebViewClient? =
        ViewHelper(impressionInterface, 1)
) : BaseWebView(context) {
    init {
        isFocusable = false
        webViewContainer = RelativeLayout(context);
        // The factory may return null; then the let block below is skipped, so nothing is
        // configured or loaded and the container stays empty.
        webView = cbWebViewFactory(context);
        WebViewInitializer.initialize(context);

        try {
            WebView.setWebContentsDebuggingEnabled(false);
        } catch (exception: RuntimeException) {
            q_2.r("Exception while enabling webview debugging", exception);
        }

        // -1 is MATCH_PARENT, so both the view and its container fill their parent; the two share
        // this one params object.
        val layoutParams = RelativeLayout.LayoutParams(-1, -1);
        webView?.let { view ->
            with(view) {
                settings.setSupportZoom(false);
                this.layoutParams = layoutParams;
                // Colour 0 is fully transparent.
                setBackgroundColor(0);
                setWebViewClient(cbWebViewClientFactory(callback, eventTracker));
                // The chrome client factory needs the container, so it is set only when a
                // container exists.
                webViewContainer?.let { container ->
                    container.layoutParams = layoutParams;
                    setWebChromeClient(cbWebChromeClientFactory(container));
                    container.addView(this)
                }

                loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
            }
        }
    }
}
