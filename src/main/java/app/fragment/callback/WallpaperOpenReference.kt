/*
 * Handles a tap on a wallpaper thumbnail. It logs the tap, finds the wallpaper's position in the
 * grid's current list and builds an ImagePhotosView overlay holding a banner, the wallpaper and
 * back and set-wallpaper actions. It then opens a full-screen pager viewer at that position,
 * animating from the tapped thumbnail. The overlay is kept in fragment.wallpaperAdapter and the
 * viewer in fragment.loader, which the close handler later reads. The tap is ignored when the list
 * is empty or the fragment has no context.
 */
package app.fragment.callback

import app.ads.AdManager
import extensions.FragmentHelper
import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.d_2
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.Wallpaper
import com.jalviren.screen.funny.pranks.ui.fragment.WallpaperFragment
import com.stfalcon.imageviewer.viewer.dialog.ImageViewerDialog
import extensions.load
import com.stfalcon.imageviewer.StfalconImageViewer
import viewer.ViewerBuilder
import viewerdialog.ViewerDialog
import app.ui.widget.ImagePhotosView

class WallpaperOpenReference(
    private val fragment: WallpaperFragment
) : (Wallpaper, ImageView) -> Unit {
    override fun invoke(wallpaper: Wallpaper, view: ImageView) {
        FragmentHelper.logEvent(fragment, "click_wallpaper_item", mapOf("params" to (wallpaper.url ?: "")))
        val wallpapers = fragment.gridAdapter.value.currentList

        if (wallpapers.isEmpty()) return
        // The context is null when the fragment is detached, and then nothing opens.
        val context = fragment.context ?: return
        // indexOf gives -1 if the clicked item is no longer in the current list; the tap then does
        // nothing.
        val index = wallpapers.indexOf(wallpaper).takeIf { it >= 0 } ?: return

        // The list's own element is used, which is the one that compared equal to the tapped
        // wallpaper.
        val selectedWallpaper = wallpapers[index] as Wallpaper
        val dialog = ImagePhotosView(context)
        val dialogBinding = dialog.binding
        val activity = fragment.activity
        if (activity != null) {
            // The banner is loaded only while an activity is attached. The overlay still opens
            // without one.
            AdManager.getInstance(activity).showBanner(activity, dialogBinding.banner as FrameLayout, "banner_category", null)
        }
        dialog.bindWallpaper(selectedWallpaper)
        dialog.onBackClick = { WallpaperLazyValue(fragment, 1).invoke() }
        dialog.onSetWallpaperClick = MultiActionCallback(0, fragment, selectedWallpaper)
        // The overlay must be stored first, because the builder reads it back from the fragment as
        // overlayView.
        fragment.wallpaperAdapter = dialog

        // Every viewer page loads its wallpaper's url into the page's ImageView.
        val imageLoader = { imageView: ImageView, image: Any? -> imageView.load((image as Wallpaper).url, null) }
        val builder = ViewerBuilder(wallpapers, imageLoader)
        // For example, tapping the third wallpaper gives index 2, so the viewer opens on that page
        // and can swipe to its neighbours.
        builder.startPosition = index
        builder.imageChangeListener = d_2(7, fragment, wallpapers)
        builder.hideStatusBar = true
        builder.transitionView = view
        builder.swipeToDismiss = true
        builder.zooming = true
        builder.overlayView = fragment.wallpaperAdapter
        val loader = StfalconImageViewer(context, builder)
        val library = loader.builderData as ViewerBuilder
        // When the builder holds no images, only a warning is logged and no dialog is shown.
        if (library.images.isEmpty()) {
            Log.w((loader.context as Context).getString(R.string.library_name), "Images list cannot be empty! Viewer ignored.")
        } else {
            val config = loader.dialog
            (config as ImageViewerDialog).animateOpen = true
            (config.dialog as ViewerDialog).show()
        }
        // The viewer is stored even when it was not shown, so the close handler can still reach
        // it.
        fragment.loader = loader
    }
}
