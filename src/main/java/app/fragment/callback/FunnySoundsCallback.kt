/*
 * Handles two events on the funny-sounds screen, chosen by mode. Mode 0 receives a newly chosen
 * category: it moves the selection to position 0 and, if a pager adapter exists, replaces its
 * items with that category's items. Any other mode handles a tap on a bottom item. It logs the
 * horn's name and selects that horn's position among the currently selected category's items.
 */
package app.fragment.callback

import extensions.FragmentHelper
import com.jalviren.screen.funny.pranks.data.model.AirHornSelector
import com.jalviren.screen.funny.pranks.data.model.Category
import com.jalviren.screen.funny.pranks.ui.fragment.FunnySoundsFragment
import kotlin.collections.mapOf

class FunnySoundsCallback(
    val fragment: FunnySoundsFragment,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val category = p1 as Category
                // The selection is reset to the first page before the pager items are swapped.
                fragment.selectItem(0)
                val pagerAdapter = fragment.pagerAdapter
                if (pagerAdapter != null) {
                    pagerAdapter.items = category.itemsCategory
                }
            }
            else -> {
                val airHornSelector = p1 as AirHornSelector
                FragmentHelper.logEvent(fragment, "click_bottom_item_funny_sounds", mapOf("params" to (airHornSelector.airHorn.name ?: "")))
                val category = fragment.viewModel.selectedCategory.value
                // With no selected category the list is empty, so indexOf returns -1. The same
                // happens when the horn is not in the list. selectItem then receives -1.
                val itemsCategory = category?.itemsCategory ?: emptyList()
                fragment.selectItem(itemsCategory.indexOf(airHornSelector.airHorn))
            }
        }
    }
}
