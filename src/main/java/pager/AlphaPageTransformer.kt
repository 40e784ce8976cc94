package pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

/**
 * Fades the pages beside the current one: the centred page (position 0) is opaque, a page one step
 * away is half transparent.
 */
class AlphaPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Example: position 0.5 gives 0.75, 1 gives 0.5, 2 or beyond gives 0, never negative.
        page.alpha = max(0f, 1f - abs(position) * 0.5f)
    }
}
