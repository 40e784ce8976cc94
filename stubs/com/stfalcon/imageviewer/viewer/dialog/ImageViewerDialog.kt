// Stand-in for StfalconImageViewer's ImageViewerDialog (com.github.stfalcon-studio:StfalconImageViewer): only the
// members this app calls.
package com.stfalcon.imageviewer.viewer.dialog

/**
 * One image-viewer session: [animateOpen] is set once it should animate open, [builderData] holds the viewer's
 * builder data, [dialog] the dialog that shows it and [viewerView] the viewer view inside the dialog.
 */
class ImageViewerDialog(
    @JvmField var builderData: Any? = null,
    @JvmField var dialog: Any? = null,
    @JvmField var viewerView: Any? = null,
) {
    @JvmField
    var animateOpen: Boolean = false
}
