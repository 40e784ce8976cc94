// Stand-in for StfalconImageViewer (R8 name imageviewer.ImageViewer): builds the viewer dialog for a builder; the app
// shows it through dialogHolder (com.bumptech.glide.m_2: c = builder, d = ViewerDialog, e = ViewerView).
package imageviewer

import android.content.Context
import com.bumptech.glide.m_2
import viewer.ViewerConfig
import viewerdialog.ViewerDialog
import viewerui.ViewerView

class ImageViewer(@JvmField val context: Context, @JvmField val builder: ViewerConfig) {
    @JvmField
    val dialogHolder = m_2(builder)

    init {
        val view = ViewerView(context, builder)
        val dialog = ViewerDialog(context, view, builder)
        view.onDismiss = { dialog.dismiss() }
        dialogHolder.d = dialog
        dialogHolder.e = view
    }
}
