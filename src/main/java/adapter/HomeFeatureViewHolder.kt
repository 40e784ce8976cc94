/*
 * Keeps one home feature row's binding and, on each click of its root, passes the bound feature to
 * the callback.
 */
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalviren.screen.funny.pranks.data.model.homeitem.HomeFeatureLocal
import com.jalviren.screen.funny.pranks.databinding.ItemFeatureHomeBinding

class HomeFeatureViewHolder(
    val binding: ItemFeatureHomeBinding,
    private val onItemClick: ((HomeFeatureLocal) -> Unit)? = null
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    init {
        binding.root.setOnClickListener(this)
    }

    var feature: HomeFeatureLocal? = null

    override fun onClick(v: View?) {
        // Nothing is reported until onBindViewHolder has set feature. Repeated clicks on the same
        // entry are each reported, because there is no selection check here.
        feature?.let {
            onItemClick?.invoke(it)
        }
    }
}
