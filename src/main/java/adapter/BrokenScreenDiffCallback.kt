package adapter

import androidx.recyclerview.widget.DiffUtil
import com.jalviren.screen.funny.pranks.data.model.AirHornSelector
import com.jalviren.screen.funny.pranks.data.model.BrokenScreen
import com.jalviren.screen.funny.pranks.data.model.BrokenSelector
import com.jalviren.screen.funny.pranks.data.model.Category
import com.jalviren.screen.funny.pranks.data.model.Electric
import com.jalviren.screen.funny.pranks.data.model.LanguageSelector
import com.jalviren.screen.funny.pranks.data.model.Wallpaper
import com.jalviren.screen.funny.pranks.data.model.homeitem.HomeFeatureLocal

/**
 * The list adapters' item comparison; [kind] says what the items are: 0 BrokenScreen, 1 Category,
 * 2 Electric, 3 AirHornSelector, 4 HomeFeatureLocal, 5 BrokenSelector, 6 LanguageSelector,
 * 7 Wallpaper. Two items are the same item when their ids (for a selector, its item's) match, and
 * unchanged when they are equal, selection flag included.
 */
class BrokenScreenDiffCallback<T : Any>(private val kind: Int = 0) : DiffUtil.ItemCallback<T>() {

    /**
     * If both keys are null, the items count as the same item.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = key(oldItem) == key(newItem)

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    /**
     * kind must match the list's item type, or the cast throws ClassCastException on the first
     * comparison. Any other kind, default 0 included, casts to BrokenScreen. A LanguageSelector is
     * keyed by its language.
     */
    private fun key(item: T): Any? = when (kind) {
        1 -> (item as Category).categoryId
        2 -> (item as Electric).id
        3 -> (item as AirHornSelector).airHorn.id
        4 -> (item as HomeFeatureLocal).id
        5 -> (item as BrokenSelector).brokenItem.id
        6 -> (item as LanguageSelector).language
        7 -> (item as Wallpaper).id
        else -> (item as BrokenScreen).id
    }
}
