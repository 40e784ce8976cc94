/*
 * Mode 0 submits the language list to the adapter. Any other mode takes the tapped selector, finds
 * its index in the adapter's current list and passes that index to the shared view model. If the
 * selector is not in the list, the index is -1.
 */
package app.fragment.callback

import com.jalviren.screen.funny.pranks.data.model.LanguageSelector
import com.jalviren.screen.funny.pranks.ui.fragment.LanguageFragmentInApp

class LanguageCallback(
    val fragment: LanguageFragmentInApp,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> fragment.languageAdapter.value.submitList(p1 as List<LanguageSelector>)
            else -> {
                val selector = p1 as LanguageSelector
                val index = fragment.languageAdapter.value.currentList.indexOf(selector)
                fragment.sharedViewModel.value.selectLanguage(index)
            }
        }
    }
}
