/*
 * Closes the full-screen viewer that the open handler stored in fragment.loader. If no viewer has
 * been opened yet, loader is null and nothing happens.
 */
package app.fragment.callback

import com.jalviren.screen.funny.pranks.ui.fragment.WallpaperFragment
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog
import com.stfalcon.imageviewer.viewer.view.ImageViewerView

class WallpaperCloseReference(
    private val fragment: WallpaperFragment
) : () -> Unit {
    override fun invoke() {
        val loader = fragment.loader
        if (loader != null) {
            ((loader.dialog as ImageViewerDialog).viewerView as ImageViewerView).close()
        }
    }
}
