// Stand-in for StfalconImageViewer (R8 name imageviewer.ImageViewer): builds the viewer dialog for a builder; the app
// shows it through dialogHolder (ImageViewerDialog: builderData = builder, dialog = ViewerDialog, viewerView = ViewerView).
package imageviewer

import android.content.Context
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog
import viewer.ViewerConfig
import viewerdialog.ViewerDialog
import viewerui.ViewerView

class ImageViewer(@JvmField val context: Context, @JvmField val builder: ViewerConfig) {
    @JvmField
    val dialogHolder = ImageViewerDialog(builder)

    init {
        val view = ViewerView(context, builder)
        val dialog = ViewerDialog(context, view, builder)
        view.onDismiss = { dialog.dismiss() }
        dialogHolder.dialog = dialog
        dialogHolder.viewerView = view
    }
}
