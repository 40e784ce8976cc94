/*
 * Ties a ZoomableImageView page to its adapter, passing the view to PagerItemHolder.
 */
package wallpaper.pager

import recycling.PagerItemHolder

import zoom.ZoomableImageView

class WallpaperViewHolder(val adapter: WallpaperPagerAdapter, val photoView: ZoomableImageView) :
    PagerItemHolder(photoView)
