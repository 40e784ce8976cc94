/*
 * Hosts web ad content over an optional video surface. A full-size black frame holding the video
 * view is added first, then the inherited web view container on top of it. After the views are
 * attached, it stamps the load end time on the callback's state and reports that initialization
 * succeeded.
 */
package app.ads3

import android.content.Context
import android.graphics.Color
import android.view.SurfaceView
import android.widget.FrameLayout

class AdWebViewContainer(
    context: Context,
    html: String,
    callback: WebViewCallback,
    impressionInterface: ImpressionListener,
    nativeBridgeCommand: NativeBridgeCommand,
    location: String?,
    val videoView: SurfaceView?,
    eventTracker: EventTracker,
    cbWebViewFactory: (Context) -> CBWebViewProtocol
) : CorsWebView(
    context = context,
    html = html,
    callback = callback,
    impressionInterface = impressionInterface,
    location = location,
    nativeBridgeCommand = nativeBridgeCommand,
    eventTracker = eventTracker,
    cbWebViewFactory = cbWebViewFactory
) {
    val videoBackground = FrameLayout(context).also {
        it.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        it.setBackgroundColor(Color.BLACK)
    }

    init {
        // ViewGroup children added later draw above earlier ones by default, so this order keeps
        // the web content over the video layer.
        addView(videoBackground)
        videoBackground.addView(videoView)
        addView(webViewContainer)
        // The end time is stored before the success is tracked.
        callback.state.endLoadTime = System.currentTimeMillis()
        callback.trackWebViewInitializationSuccess()
    }
}
