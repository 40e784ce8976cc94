/*
 * Lists home features through ListAdapter and creates HomeFeatureViewHolder rows that forward
 * clicks to onItemClick. Each bind stores the entry on its holder, then sets the feature image and
 * a name read from a string resource.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.homeitem.HomeFeatureLocal
import com.jalviren.screen.funny.pranks.databinding.ItemFeatureHomeBinding
import extensions.loadDrawable

class CategoryAdapterHolder(
    private val onItemClick: ((HomeFeatureLocal) -> Unit)?
) : ListAdapter<HomeFeatureLocal, HomeFeatureViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = BrokenScreenDiffCallback<HomeFeatureLocal>(4)
    }

    override fun onBindViewHolder(holder: HomeFeatureViewHolder, position: Int) {
        val item = getItem(position)
        holder.feature = item
        holder.binding.apply {
            ivFeature.loadDrawable(item.homeFeature.imageRes)
            // displayName here is a string resource id, resolved through the row's own context.
            tvFeature.text = holder.itemView.context?.getString(item.homeFeature.displayName) ?: ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeFeatureViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_feature_home, parent, false)

        val binding = ItemFeatureHomeBinding.bind(view)
        // Every holder this adapter creates shares the same callback.
        return HomeFeatureViewHolder(binding, onItemClick)
    }
}
