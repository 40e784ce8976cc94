/*
 * One callback class serves two events, chosen by mode. Mode 0 expects a list of categories and
 * submits it to the adapter. Any other mode expects one Category and shows a full-screen ad tagged
 * "full_category", passing along a CallbackRunnable built with the fragment and that category.
 */
package app.fragment.callback

import extensions.FragmentHelper
import com.jalviren.screen.funny.pranks.data.model.Category
import com.jalviren.screen.funny.pranks.ui.fragment.ChooseCategoriesFragment
import app.dispatch.CallbackRunnable

class ChooseCategoriesCallback(
    val fragment: ChooseCategoriesFragment,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> fragment.categoryAdapter.submitList(p1 as List<Category>)
            else -> {
                val category = p1 as Category
                FragmentHelper.showFullAd(fragment, "full_category", CallbackRunnable(27, fragment, category))
            }
        }
    }
}
