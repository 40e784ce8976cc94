/*
 * Shows AirHornSelector items as selectable sound rows, using one of three row layouts picked by
 * the layout version read from ConfigFlags. onCreateViewHolder inflates the V1 binding and two
 * V2-style bindings by hand, then returns the holder for the configured version. onBindViewHolder
 * matches on the holder type, stores the selector on the holder, sets the selected or unselected
 * background and loads the sound's image. Holders call onSelectorClick only for items not already
 * selected, and backgrounds change only when a row is bound again.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.AirHornSelector
import com.google.android.material.progressindicator.CircularProgressIndicator
import config.LayoutVersion
import databinding.HairClipperItemBinding
import databinding.HairClipperItemV2Binding
import extensions.load
import extensions.loadDrawable
import androidx.viewbinding.ViewBindings
import android.view.View
import config.ConfigFlags

class FunnySoundsAdapterHolder(val onSelectorClick: (AirHornSelector) -> Unit) :
    ListAdapter<AirHornSelector, RecyclerView.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AirHornSelectorViewHolder -> {
                val selector = getItem(position)
                holder.selector = selector
                // The background is set on every bind so a recycled row never keeps the look of
                // the item it showed before.
                if (selector.isSelected) {
                    holder.binding.viewSelected.loadDrawable(R.drawable.bg_item_hair_clipper_selector)
                } else {
                    holder.binding.viewSelected.loadDrawable(R.drawable.bg_item_hair_clipper_unselector)
                }
                // The V1 binding has no progress view, so null is passed; a null imageUrl becomes
                // an empty string.
                holder.binding.ivSound.load(selector.airHorn.imageUrl.orEmpty(), null)
            }

            is AirHornSelectorV2ViewHolder -> {
                // The V2 and V3 branches differ only in the pair of drawables used for the
                // selection background.
                val selector = getItem(position)
                holder.selector = selector
                if (selector.isSelected) {
                    holder.binding.viewSelected.loadDrawable(R.drawable.bg_item_hair_clipper_selector_v2)
                } else {
                    holder.binding.viewSelected.loadDrawable(R.drawable.bg_item_hair_clipper_unselector_v2)
                }
                // Unlike V1, this row gives load its own CircularProgressIndicator along with the
                // URL.
                holder.binding.ivSound.load(
                    selector.airHorn.imageUrl.orEmpty(),
                    holder.binding.progressCircular
                )
            }

            is AirHornSelectorV3ViewHolder -> {
                // Same as the V2 branch, but with the _v3 selection drawables.
                val selector = getItem(position)
                holder.selector = selector
                if (selector.isSelected) {
                    holder.binding.viewSelected.loadDrawable(R.drawable.bg_item_hair_clipper_selector_v3)
                } else {
                    holder.binding.viewSelected.loadDrawable(R.drawable.bg_item_hair_clipper_unselector_v3)
                }
                holder.binding.ivSound.load(
                    selector.airHorn.imageUrl.orEmpty(),
                    holder.binding.progressCircular
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every layout variant is inflated; the configured layout version picks the holder
        val bindingV1 = inflateSelectorBinding(parent)
        // Here layoutType is 0 for the v2 layout and 1 for the v3 layout.
        val bindingV2 = inflateSelectorV2Binding(parent, R.layout.item_hair_clipper_v2, 0)
        val bindingV3 = inflateSelectorV2Binding(parent, R.layout.item_hair_clipper_v3, 1)
        val version = ConfigFlags().getString("config_layout_version")
        // A version string that matches no LayoutVersion falls back to V1, which gives
        // AirHornSelectorViewHolder.
        return when (LayoutVersion.values().firstOrNull { it.version == version } ?: LayoutVersion.V1) {
            LayoutVersion.V1 -> AirHornSelectorViewHolder(bindingV1, onSelectorClick)

            LayoutVersion.V2 -> AirHornSelectorV2ViewHolder(bindingV2, onSelectorClick)

            LayoutVersion.V3 -> AirHornSelectorV3ViewHolder(bindingV3, onSelectorClick)
        }
    }

    private fun inflateSelectorBinding(parent: ViewGroup): HairClipperItemBinding {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hair_clipper, parent, false)
        // A layout lacking iv_sound or viewSelected throws NullPointerException naming the missing
        // resource id.
        val ivSound = ViewBindings.findChildViewById<View>(view, R.id.iv_sound) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_sound)
            )
        val viewSelected = ViewBindings.findChildViewById<View>(view, R.id.viewSelected) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.viewSelected)
            )
        // The root must be a RelativeLayout or the cast throws ClassCastException; the last
        // argument is always 0 here.
        return HairClipperItemBinding(view as RelativeLayout, ivSound, viewSelected, 0)
    }

    private fun inflateSelectorV2Binding(parent: ViewGroup, layoutId: Int, layoutType: Int): HairClipperItemV2Binding {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        val ivSound = ViewBindings.findChildViewById<View>(view, R.id.iv_sound) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_sound)
            )
        // Both the v2 and v3 layouts must include progress_circular, or this throws as well.
        val progressCircular = ViewBindings.findChildViewById<View>(view, R.id.progress_circular) as CircularProgressIndicator?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.progress_circular)
            )
        val viewSelected = ViewBindings.findChildViewById<View>(view, R.id.viewSelected) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.viewSelected)
            )
        // The root must be a RelativeLayout for the v2 and v3 layouts too, or the cast throws.
        return HairClipperItemV2Binding(view as RelativeLayout, ivSound, progressCircular, viewSelected, layoutType)
    }

    companion object {
        /**
         * Shared by every instance and handed to ListAdapter to work out which rows changed
         * between submitted lists.
         */
        val diffCallback = BrokenScreenDiffCallback<AirHornSelector>(3)
    }
}
