/*
 * Shows a horizontal row of BrokenSelector entries through ListAdapter, which diffs each submitted
 * list with a shared callback. Each bind stores the entry on its holder so the holder's click
 * handler can report it. It then swaps the frame drawable by selection state and loads the
 * broken-screen image.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.BrokenSelector
import com.jalviren.screen.funny.pranks.databinding.ItemHorizontalBrokenBinding
import extensions.loadDrawable
import extensions.load

class BrokenSelectorAdapter(
    private val onItemClick: ((BrokenSelector) -> Unit)?
) : ListAdapter<BrokenSelector, BrokenSelectorViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Held in the companion object, so one callback instance is shared by every instance of
         * this adapter.
         */
        val DIFF_CALLBACK = BrokenScreenDiffCallback<BrokenSelector>(5)
    }

    override fun onBindViewHolder(holder: BrokenSelectorViewHolder, position: Int) {
        val item = getItem(position)
        // Set on each bind, so a recycled holder reports the entry it now shows and not the one it
        // showed before.
        holder.selector = item
        if (item.isSelected) {
            holder.binding.viewSelected.loadDrawable(R.drawable.bg_item_hair_clipper_selector)
        } else {
            holder.binding.viewSelected.loadDrawable(R.drawable.bg_item_hair_clipper_unselector)
        }

        // An id of 0 shows the transparent drawable and loads no URL. For any other id, a null
        // screenUrl is passed as an empty string.
        if (item.brokenItem.id == 0) {
            holder.binding.ivBroken.loadDrawable(R.drawable.transparent)
        } else {
            holder.binding.ivBroken.load(item.brokenItem.screenUrl ?: "", null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrokenSelectorViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_horizontal_broken, parent, false)
        val binding = ItemHorizontalBrokenBinding.bind(view)

        return BrokenSelectorViewHolder(binding, onItemClick)
    }
}
