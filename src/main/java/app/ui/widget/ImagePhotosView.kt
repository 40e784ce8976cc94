/*
 * Custom view that inflates a layout and gathers its banner, button and toolbar children into an
 * ImagePhotosBinding. It gives the button a different background when a config flag selects layout
 * V3. Callers assign onBackClick and onSetWallpaperClick, then call bindWallpaper, so toolbar
 * navigation and button clicks forward to those lambdas.
 */
package app.ui.widget

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import config.ConfigFlags
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.Wallpaper
import extensions.setOnSingleClickListener
import com.google.android.material.appbar.MaterialToolbar
import config.LayoutVersion
import databinding.ImagePhotosBinding
import androidx.viewbinding.ViewBindings
import android.view.View

class ImagePhotosView(context: Context) : ConstraintLayout(context, null, 0) {
    val binding: ImagePhotosBinding
    /**
     * Defaults to a no-op. The property is read when a click happens, so it can be reassigned even
     * after bindWallpaper.
     */
    var onSetWallpaperClick: (Wallpaper) -> Unit = {}
    var onBackClick: () -> Unit = {}

    companion object {
        const val defaultStyle = 0
    }

    init {
        // Inflating with attachToRoot false and then calling addView makes the inflated root the
        // single child of this ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.image_photos_view, this, false)
        addView(view)
        // Each required child is looked up explicitly, so a missing ID fails construction with a
        // NullPointerException naming that resource.
        val banner = ViewBindings.findChildViewById<View>(view, R.id.banner) as FrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(R.id.banner)
                }"
            )
        val fabSetAs = ViewBindings.findChildViewById<View>(view, R.id.fabSetAs) as FrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(R.id.fabSetAs)
                }"
            )
        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as MaterialToolbar?
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(R.id.toolbar)
                }"
            )
        // The cast assumes the layout's top element is a RelativeLayout, and any other root type
        // throws ClassCastException here.
        binding = ImagePhotosBinding(view as RelativeLayout, banner, fabSetAs, toolbar, 1)
        setBackgroundColor(Color.TRANSPARENT)
        val version: String = ConfigFlags().getString("config_layout_version")
        // Unknown versions fall back to V1
        val layoutVersion = LayoutVersion.values().firstOrNull { it.version == version } ?: LayoutVersion.V1
        // Only V3 replaces the button background; every other version keeps the background set by
        // the layout.
        if (layoutVersion == LayoutVersion.V3) {
            (binding.fabSetAs as FrameLayout).setBackgroundResource(R.drawable.btn_start_v3)
        }
    }

    /**
     * Each call registers listeners again, capturing this wallpaper, so clicks report the
     * wallpaper from the most recent call.
     */
    fun bindWallpaper(wallpaper: Wallpaper) {
        val viewBinding = binding
        (viewBinding.toolbar as MaterialToolbar).setNavigationOnClickListener {
            onBackClick()
        }
        val fabSetAs = viewBinding.fabSetAs as FrameLayout
        fabSetAs.setOnSingleClickListener {
            onSetWallpaperClick(wallpaper)
        }
    }
}
