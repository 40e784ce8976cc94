/*
 * Row holder for the V1 selector layout; a click passes the bound AirHornSelector to onClick
 * unless it is already selected.
 */
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalviren.screen.funny.pranks.data.model.AirHornSelector
import databinding.HairClipperItemBinding

class AirHornSelectorViewHolder(
    val binding: HairClipperItemBinding,
    val onClick: ((AirHornSelector) -> Unit)?
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    var selector: AirHornSelector? = null

    init {
        binding.root.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (selector?.isSelected == true) return
        // Does nothing when onClick is null or no selector is bound to this row yet.
        selector?.let(onClick ?: return)
    }
}
