package pager

import androidx.viewpager2.widget.ViewPager2

/**
 * Page change callback that reports only the selected position.
 */
class PageSelectedCallback(
    private val onSelected: (Int) -> Unit,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // The base method is empty; onSelected gets every selected position.
        super.onPageSelected(position)
        onSelected(position)
    }
}
