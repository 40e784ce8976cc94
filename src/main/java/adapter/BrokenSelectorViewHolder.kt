/*
 * Holds one broken-screen row's binding and forwards clicks on its root to the adapter's callback,
 * passing the bound selector.
 */
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalviren.screen.funny.pranks.data.model.BrokenSelector
import com.jalviren.screen.funny.pranks.databinding.ItemHorizontalBrokenBinding

class BrokenSelectorViewHolder(
    val binding: ItemHorizontalBrokenBinding,
    private val onItemClick: ((BrokenSelector) -> Unit)? = null
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    init {
        binding.root.setOnClickListener(this)
    }

    var selector: BrokenSelector? = null

    override fun onClick(v: View?) {
        selector?.let {
            // Clicking an entry that is already selected reports nothing, and no click is reported
            // before the adapter sets selector.
            if (it.isSelected) return
            onItemClick?.invoke(it)
        }
    }
}
