package com.jalviren.screen.funny.pranks.data.model

import android.app.WallpaperManager

/** Where WallpaperOptionDialog sets a wallpaper, as WallpaperManager's "which" flags. */
enum class WallpaperTarget(val which: Int) {
    HOME(WallpaperManager.FLAG_SYSTEM),
    LOCK(WallpaperManager.FLAG_LOCK),
    /**
     * Both flags are OR-ed, so one call sets the home and lock screens.
     */
    BOTH(WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK)
}
