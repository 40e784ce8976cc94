// Stand-in for the image viewer's dialog holder (StfalconImageViewer's ImageViewerDialog, which R8 moved and renamed to
// com.bumptech.glide.m_2 with fields b..e): only the members this app calls.
package com.bumptech.glide

/**
 * One image-viewer session: [b] is set once it should animate open, [c] holds the viewer's builder
 * data, [d] the dialog that shows it and [e] the viewer view inside the dialog.
 */
class m_2(
    @JvmField var c: Any? = null,
    @JvmField var d: Any? = null,
    @JvmField var e: Any? = null,
) {
    @JvmField
    var b: Boolean = false
}
