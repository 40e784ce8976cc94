/*
 * Applies a loaded image as the wallpaper. On API levels above Android 7.0 it checks that
 * wallpapers are supported and scales the bitmap to the display's pixel size. It then shows a
 * non-cancelable progress dialog and passes the task, the scaled bitmap and the dialog to
 * SetWallpaperTask, which runs on a new thread. On older levels it opens an ACTION_ATTACH_DATA
 * chooser for imageUrl, so another app sets the image.
 */
package app.media

import android.app.Activity
import android.app.ProgressDialog
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.jalviren.screen.funny.pranks.R
import j6.ImageTarget

class WallpaperTarget(
    activity: FragmentActivity,
    val wallpaperManager: WallpaperManager,
    val task: com.jalviren.screen.funny.pranks.data.model.WallpaperTarget,
    val onComplete: () -> Unit,
    val imageUrl: String
) : ImageTarget() {

    val activity: Activity = activity

    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onResourceReady(resource: Any) {
        // The resource must be a Bitmap. This cast runs before either try block, so any other type
        // throws ClassCastException to the caller.
        val bitmap = resource as Bitmap

        // The test is strictly greater than N, so API 24 itself takes the chooser branch below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            try {
                if (!wallpaperManager.isWallpaperSupported) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.des_unsupported_wallpaper),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // Scales to the exact screen width and height with filtering, so the image's
                    // aspect ratio is not kept.
                    val bm = Bitmap.createScaledBitmap(
                        bitmap,
                        activity.resources.displayMetrics.widthPixels,
                        activity.resources.displayMetrics.heightPixels,
                        true
                    )
                    val dialog = ProgressDialog(activity)
                    dialog.setTitle(activity.getString(R.string.des_set_wallpaper))
                    dialog.show()
                    dialog.setCancelable(false)

                    // Moves the wallpaper work off the calling thread. The task receives the
                    // dialog as well.
                    val setWallpaperTask = SetWallpaperTask(task, wallpaperManager, bm, activity, dialog)
                    val thread = Thread(setWallpaperTask)
                    thread.start()
                }
            } catch (e: Exception) {
                // Failures are only printed, and the user sees no message.
                e.printStackTrace()
            }
        } else {
            try {
                val intent = Intent(Intent.ACTION_ATTACH_DATA).apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    // imageUrl is parsed as given and offered to other apps as a generic image.
                    setDataAndType(Uri.parse(imageUrl), "image/*")
                    putExtra("mimeType", "image/*")
                }
                activity.startActivity(Intent.createChooser(intent, "Set As:"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
