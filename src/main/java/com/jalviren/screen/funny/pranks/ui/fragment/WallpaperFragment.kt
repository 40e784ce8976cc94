package com.jalviren.screen.funny.pranks.ui.fragment

import adapter.WallpaperAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.fragment.callback.WallpaperLazyValue
import app.fragment.callback.WallpaperNavigator
import app.ui.fragment.LayoutFragment
import app.ui.widget.ActionDispatcher
import app.ui.widget.ImagePhotosView
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.Wallpaper
import com.veltelix.ads.NativeAdView
import extensions.bindAds
import extensions.bindView
import extensions.handleBackPressed
import extensions.setupToolbarBack
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.viewer.view.ImageViewerView

/** The wallpaper grid (R.id.wallpaperFragment); a picked wallpaper opens in the full-screen viewer (WallpaperOpenReference). */
class WallpaperFragment : LayoutFragment() {
    /**
     * Built on first use. The cast throws ClassCastException if kind 0 returns something other
     * than a WallpaperAdapter.
     */
    val gridAdapter: Lazy<WallpaperAdapter> = lazy { WallpaperLazyValue(this, 0).invoke() as WallpaperAdapter }

    /** The viewer's overlay (toolbar, "Set as", banner) for the wallpaper shown. */
    var wallpaperAdapter: ImagePhotosView? = null

    /** The open viewer; its page changes go to ActionDispatcher kind 10 (the viewer's page-change lambda, merged there by R8). */
    var loader: StfalconImageViewer? = null
        set(value) {
            field = value
            (value?.dialog?.viewerView as ImageViewerView?)?.onPageChange = ActionDispatcher(value?.dialog, 10)
        }

    private val rvWallpaper by bindView<RecyclerView>(R.id.rvWallpaper)
    private val banner by bindView<ViewGroup>(R.id.banner)
    private val nativeAdView by bindView<NativeAdView>(R.id.nativeAdView)

    override fun getLayoutId() = R.layout.fragment_wallpaper

    override fun setupViews() {
        rvWallpaper.adapter = gridAdapter.value
        setupToolbarBack { WallpaperNavigator(this, 0).run() }
        handleBackPressed { WallpaperNavigator(this, 1).run() }
    }

    override fun setupData() {
        bindAds("banner_category", "native_category", banner, nativeAdView)
        // ActionDispatcher kind 5 hands the list to the grid; the images are res/drawable-nodpi/wallpaper_N.
        ActionDispatcher(this, 5).invoke((1..6).map { Wallpaper(it, "android.resource://${requireContext().packageName}/drawable/wallpaper_$it") })
    }

    override fun setupListeners() {}
}
