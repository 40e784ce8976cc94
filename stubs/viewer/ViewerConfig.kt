// Stand-in for the StfalconImageViewer builder and its data (R8 names viewer.ViewerBuilder / viewer.ViewerConfig):
// only the members this app calls.
package viewer

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.d_2

typealias ViewerBuilder = ViewerConfig

/** What the viewer shows: [images] drawn by [imageLoader], from [startPosition], with [overlayView] on top. */
class ViewerConfig(val images: List<*>, val imageLoader: (ImageView, Any?) -> Unit) {
    var startPosition = 0
    var clickCallback: d_2? = null
    var imageChangeListener: d_2? by this::clickCallback
    var hideStatusBar = true
    var transitionView: ImageView? = null
    var swipeToDismiss = true
    var zooming = true
    var overlayView: View? = null
}

/** The viewer's view as the app closes it. */
interface ViewerController {
    fun close()
}
