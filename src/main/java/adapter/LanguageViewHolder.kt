/*
 * Wraps one language row and reports clicks on its root to the callback through
 * setOnSingleClickListener, not a plain click listener.
 */
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalviren.screen.funny.pranks.data.model.LanguageSelector
import com.jalviren.screen.funny.pranks.databinding.ItemLanguageInAppBinding
import extensions.setOnSingleClickListener

class LanguageViewHolder(
    val binding: ItemLanguageInAppBinding,
    private val onItemClick: ((LanguageSelector) -> Unit)? = null
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    init {
        binding.root.setOnSingleClickListener(::onClick)
    }

    /**
     * Because item is lateinit, a click that arrives before onBindViewHolder sets item throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: LanguageSelector

    override fun onClick(v: View?) {
        onItemClick?.invoke(item)
    }
}
