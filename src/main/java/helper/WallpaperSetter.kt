package helper

import android.app.WallpaperManager
import androidx.fragment.app.FragmentActivity
import com.jalviren.screen.funny.pranks.data.model.WallpaperTarget
import com.bumptech.glide.Glide
import com.jalviren.screen.funny.pranks.data.model.Wallpaper

/** Loads the wallpaper's image as a bitmap into app.media.WallpaperTarget, which sets it through WallpaperManager. */
object WallpaperSetter {
    fun setWallpaper(activity: FragmentActivity, wallpaper: Wallpaper, target: WallpaperTarget) {
        // A wallpaper without a url does nothing.
        val url = wallpaper.url ?: return
        // The load is tied to the activity, so it stops if the activity is destroyed before the
        // bitmap arrives.
        Glide.with(activity).asBitmap().load(url)
            .into(app.media.WallpaperTarget(activity, WallpaperManager.getInstance(activity), target, {}, url))
    }
}
