// Stand-in for StfalconImageViewer (com.github.stfalcon-studio:StfalconImageViewer): builds the viewer dialog for its
// builder data; the app shows it through dialog (ImageViewerDialog: builderData, dialog = ViewerDialog, viewerView = ImageViewerView).
package com.stfalcon.imageviewer

import android.content.Context
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog
import viewer.ViewerConfig
import viewerdialog.ViewerDialog
import com.stfalcon.imageviewer.viewer.view.ImageViewerView

class StfalconImageViewer(@JvmField val context: Context, @JvmField val builderData: ViewerConfig) {
    @JvmField
    val dialog = ImageViewerDialog(builderData)

    init {
        val view = ImageViewerView(context, builderData)
        val viewerDialog = ViewerDialog(context, view, builderData)
        view.onDismiss = { viewerDialog.dismiss() }
        dialog.dialog = viewerDialog
        dialog.viewerView = view
    }
}
