/*
 * Shrinks pager pages vertically by their distance from the centre: scaleY is 0.99 at position 0,
 * 0.85 at ±1 and 0.71 at ±2.
 */
package app.fragment.callback

import android.view.View
import kotlin.math.abs
import androidx.viewpager2.widget.ViewPager2.PageTransformer

class ScalePageTransformer : PageTransformer {
    override fun transformPage(page: View, position: Float) {
        (1 - abs(position)).let { scale ->
            page.scaleY = scale * 0.14f + 0.85f
        }
    }
}
