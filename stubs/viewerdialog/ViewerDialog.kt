// Stand-in for StfalconImageViewer's dialog (R8 name viewerdialog.ViewerDialog): a full-screen dialog holding the viewer view.
package viewerdialog

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import viewer.ViewerConfig
import com.stfalcon.imageviewer.viewer.view.ImageViewerView

class ViewerDialog(context: Context, private val view: ImageViewerView, config: ViewerConfig) :
    Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
    init {
        setContentView(view)
        if (!config.hideStatusBar) window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onBackPressed() = view.close()
}
