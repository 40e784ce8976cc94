/*
 * Web view that sets a new touch listener each time its client changes, passing that client's
 * touch handler, or null.
 */
package app.ads3

import android.content.Context
import android.webkit.WebViewClient

class TouchWebView(context: Context) : WebViewRef(context) {

    override fun setWebViewClient(client: WebViewClient) {
        super.setWebViewClient(client)

        val touchHandler = (client as? TouchAwareClient)?.touchHandler

        setOnTouchListener(TouchListener(touchHandler, 0))
    }
}
