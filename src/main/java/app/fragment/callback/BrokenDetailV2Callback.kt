/*
 * Routes values that a BrokenDetailV2Fragment receives into it, picked by the type given at
 * construction. Type 0 treats the value as a list of screens: the pager goes back to its first
 * page and the adapter's list is replaced. Any other type treats the value as a selector: the
 * tapped item is logged, and the pager moves to that item's page.
 */
package app.fragment.callback

import com.jalviren.screen.funny.pranks.data.model.BrokenScreen
import com.jalviren.screen.funny.pranks.data.model.BrokenSelector
import com.jalviren.screen.funny.pranks.ui.fragment.BrokenDetailV2Fragment
import extensions.FragmentHelper

class BrokenDetailV2Callback(
    private val fragment: BrokenDetailV2Fragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) = when (type) {
        0 -> jobsFlow(fragment, p1 as List<BrokenScreen>)
        else -> actionsFlow(fragment, p1 as BrokenSelector)
    }

    private fun jobsFlow(fragment: BrokenDetailV2Fragment, list: List<BrokenScreen>) {
        fragment.selectPage(0)
        fragment.adapter?.submitList(list)
    }

    private fun actionsFlow(fragment: BrokenDetailV2Fragment, selector: BrokenSelector) {
        FragmentHelper.logEvent(
            fragment, "click_bottom_item_broken", hashMapOf(
                "params" to (selector.brokenItem.name ?: "")
            )
        )
        // indexOf gives -1 when the pack is null or does not contain the item, and that -1 is
        // passed to selectPage unchanged.
        fragment.selectPage(fragment.viewModel.brokenPack.value.orEmpty().indexOf(selector.brokenItem))
    }
}
