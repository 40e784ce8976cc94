// Stand-in for the image viewer's transition/preview helper (StfalconImageViewer internals, decompiled as views.PreviewLoader):
// only the members this app calls.
package views

import android.view.View
import android.widget.ImageView

/** Shows a preview [imageView] over [container] while the full image opens; [isPending] while that is in progress. */
class PreviewLoader(val container: View, var imageView: ImageView? = null) {
    var isPending: Boolean = false
}
