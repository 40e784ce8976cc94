/*
 * Shows selectable languages in a ListAdapter list. Each row gets a flag image, a display name and
 * a check or uncheck icon chosen by isCheck. The bound LanguageSelector is stored on the holder
 * before the views are filled, so the holder's click reports the row it now shows.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.LanguageSelector
import com.jalviren.screen.funny.pranks.databinding.ItemLanguageInAppBinding
import extensions.loadDrawable

class LanguageAdapter(
    private val onItemClick: ((LanguageSelector) -> Unit)?
) : ListAdapter<LanguageSelector, LanguageViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = BrokenScreenDiffCallback<LanguageSelector>(6)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = getItem(position)
        holder.item = item

        holder.binding.apply {
            ivLanguage.loadDrawable(item.language.imageRes)
            // displayName is used directly as text here, not as a resource id.
            tvLanguage.text = item.language.displayName
            // The icon follows only isCheck, and this adapter keeps no selection state. A new
            // selection shows only after a list with updated isCheck values is submitted.
            ivCheck.loadDrawable(if (item.isCheck) R.drawable.ic_check else R.drawable.ic_uncheck)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_language_in_app, parent, false)
        val binding = ItemLanguageInAppBinding.bind(view)

        return LanguageViewHolder(binding, onItemClick)
    }
}
