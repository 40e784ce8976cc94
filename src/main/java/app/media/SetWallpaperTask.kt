package app.media

import android.app.Activity
import android.app.ProgressDialog
import android.app.WallpaperManager
import android.graphics.Bitmap
import app.dispatch.CallbackRunnable
import com.jalviren.screen.funny.pranks.data.model.WallpaperTarget
import java.io.IOException

/** Run on WallpaperTarget's thread: sets [bitmap] as the [task] wallpaper, then CallbackRunnable's default kind (4) toasts and closes [dialog]. */
class SetWallpaperTask(
    val task: WallpaperTarget,
    val wallpaperManager: WallpaperManager,
    val bitmap: Bitmap,
    val activity: Activity,
    val dialog: ProgressDialog
) : Runnable {
    override fun run() {
        try {
            // The which flag selects the home or lock screen. A failed write is only logged.
            wallpaperManager.setBitmap(bitmap, null, true, task.which)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Posted even after an IOException, so the dialog is closed either way.
        activity.runOnUiThread(CallbackRunnable(4, activity, dialog))
    }
}
