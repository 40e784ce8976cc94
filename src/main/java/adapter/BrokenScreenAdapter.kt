/*
 * Shows a list of BrokenScreen items in a RecyclerView, with one item layout used for the whole
 * list at a time. getItemViewType turns the current layout version into a code from 97 to 99. For
 * V3 it also reads a config flag. onCreateViewHolder maps that code to a holder, and
 * onBindViewHolder loads each image and, for list and grid holders, the name. The onItemClick
 * callback is handed unchanged to every holder, and the holder calls it with its bound item on a
 * tap.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import config.LayoutVersion
import config.currentLayoutVersion
import extensions.load
import extensions.loadDrawable
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.BrokenScreen
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView
import databinding.BrokenScreenItemBinding
import databinding.BrokenScreenGridBinding
import androidx.viewbinding.ViewBindings
import android.view.View
import config.ConfigFlags

/**
 * onItemClick may be null; holders then do nothing on a tap.
 */
class BrokenScreenAdapter(private val onItemClick: ((BrokenScreen) -> Unit)?) :
    ListAdapter<BrokenScreen, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * One diff callback is shared by every adapter instance. ListAdapter uses it to work out
         * what changed when a new list is submitted.
         */
        val DIFF_CALLBACK = BrokenScreenDiffCallback<BrokenScreen>()
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same view type, chosen from the layout version at the time
        // of the call.
        return getItemViewTypeByLayoutVersion(currentLayoutVersion())
    }

    // View types: 97 default item, 98 list item, 99 grid item
    private fun getItemViewTypeByLayoutVersion(layoutVersion: LayoutVersion): Int {
        // The when is an expression with no else, so it must cover every LayoutVersion; adding a
        // version means adding a branch here.
        return when (layoutVersion) {
            LayoutVersion.V1, LayoutVersion.V2 -> {
                97
            }
            LayoutVersion.V3 -> {
                // A missing flag counts as false, so V3 then uses the list layout, code 98.
                val enableGrid: Boolean =
                    ConfigFlags().getBoolean("enable_broken_item_grid") ?: false
                //if grid true show grid class else show list
                if (enableGrid) {
                    99
                } else
                    98
            }
        }
    }

    /**
     * Each branch sets holder.item before loading, so a tap reports the item now shown. A holder
     * of any other type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BrokenScreenDefaultHolder) {
            val data = getItem(position)
            holder.apply {
                item = data
                // Items with id 0 get the transparent drawable and no preview load. Any other id
                // loads previewUrl, and a null URL is passed as an empty string.
                if (data.id == 0) {
                    item.let {
                        (binding.ivBroken as ImageView).loadDrawable(R.drawable.transparent)
                    }
                } else {
                    data.let {
                        (binding.ivBroken as ImageView).load(
                            it.previewUrl.orEmpty(), binding.progressCircular as CircularProgressIndicator
                        )
                    }
                }
            }
        } else if (holder is BrokenScreenGridHolder) {
            val data = getItem(position)
            holder.apply {
                item = data
                if (data.id == 0) {
                    item.let {
                        binding.ivBroken.loadDrawable(R.drawable.transparent)
                    }
                } else {
                    data.let {
                        binding.ivBroken.load(
                            it.previewUrl.orEmpty(), binding.progressCircular
                        )
                    }
                }
                // Each " S" becomes a line break before "S", so "Glass Shatter" shows as "Glass"
                // over "Shatter". A null name shows as empty.
                binding.tvNameBroken.text = (data.name.orEmpty()).replace(" S", "\nS")
            }
        } else if (holder is BrokenScreenListHolder) {
            val data = getItem(position)
            holder.apply {
                item = data
                if (data.id == 0) {
                    item.let {
                        binding.ivBroken.loadDrawable(R.drawable.transparent)
                    }
                } else {
                    data.let {
                        binding.ivBroken.load(
                            it.previewUrl.orEmpty(), binding.progressCircular
                        )
                    }
                }
                // Same name formatting as the grid branch.
                binding.tvNameBroken.text = (data.name.orEmpty()).replace(" S", "\nS")
            }
        }
    }

    /**
     * All three bindings are built on every call, whatever viewType is, and only the one matching
     * the code is used. Any required child view that is not found throws NullPointerException
     * naming its resource id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding = BrokenScreenGridBinding.inflate(
            LayoutInflater.from(parent.context), parent
        )
        val itemRoot = LayoutInflater.from(parent.context).inflate(R.layout.item_broken_v3, parent, false)
        val itemImage = ViewBindings.findChildViewById<View>(itemRoot, R.id.ivBroken) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + itemRoot.resources.getResourceName(R.id.ivBroken))
        val itemProgress = ViewBindings.findChildViewById<View>(itemRoot, R.id.progress_circular) as CircularProgressIndicator?
            ?: throw NullPointerException("Missing required view with ID: " + itemRoot.resources.getResourceName(R.id.progress_circular))
        val itemName = ViewBindings.findChildViewById<View>(itemRoot, R.id.tvName) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + itemRoot.resources.getResourceName(R.id.tvName))
        // The list layout's name view is found under tvName, yet it fills the same binding slot
        // the grid fills with tvNameBroken. onBindViewHolder reaches both through
        // binding.tvNameBroken.
        val bindingItem = BrokenScreenItemBinding(itemRoot as RelativeLayout, itemImage, itemProgress, itemName, 0)

        val gridRoot = LayoutInflater.from(parent.context).inflate(R.layout.item_broken_v3_grid, parent, false)
        val gridImage = ViewBindings.findChildViewById<View>(gridRoot, R.id.ivBroken) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + gridRoot.resources.getResourceName(R.id.ivBroken))
        val gridProgress = ViewBindings.findChildViewById<View>(gridRoot, R.id.progress_circular) as CircularProgressIndicator?
            ?: throw NullPointerException("Missing required view with ID: " + gridRoot.resources.getResourceName(R.id.progress_circular))
        val gridName = ViewBindings.findChildViewById<View>(gridRoot, R.id.tvNameBroken) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + gridRoot.resources.getResourceName(R.id.tvNameBroken))
        val bindingGrid = BrokenScreenItemBinding(gridRoot as RelativeLayout, gridImage, gridProgress, gridName, 1)

        // Unknown codes fall back to the default holder, the same as 97.
        return when (viewType) {
            97 -> {
                BrokenScreenDefaultHolder(binding, onItemClick)
            }
            98 -> {
                BrokenScreenListHolder(bindingItem, onItemClick)
            }
            99 -> {
                BrokenScreenGridHolder(bindingGrid, onItemClick)
            }
            else -> {
                BrokenScreenDefaultHolder(binding, onItemClick)
            }
        }
    }
}
