/*
 * Shows Category items in a RecyclerView, each with its name and image, using a row layout chosen
 * by the layout version read from ConfigFlags. onCreateViewHolder builds a CategoryItemBinding for
 * each of three layouts by hand, then wraps one of them in CategoryListHolder, CategoryViewHolder
 * or CategoryGridHolder. onBindViewHolder matches on that holder type, stores the Category on the
 * holder and fills the same two views in every branch. Which items changed between submitted lists
 * is decided by the shared diffCallback.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.Category
import com.google.android.material.textview.MaterialTextView
import config.LayoutVersion
import databinding.CategoryItemBinding
import extensions.load
import androidx.viewbinding.ViewBindings
import android.view.View
import config.ConfigFlags

class CategoriesAdapterHolder(val onCategoryClick: (Category) -> Unit) :
    ListAdapter<Category, RecyclerView.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The when has no else, so a holder of any other type is left unbound.
        when (holder) {
            is CategoryListHolder -> {
                val category = getItem(position)
                holder.category = category
                with(holder.binding) {
                    tvCategory.text = category.categoryName
                    // A null image URL becomes an empty string, and no progress indicator is
                    // passed to load.
                    ivCategory.load(category.imageUrlCategory.orEmpty(), null)
                }
            }

            is CategoryViewHolder -> {
                val category = getItem(position)
                holder.category = category
                with(holder.binding) {
                    tvCategory.text = category.categoryName
                    ivCategory.load(category.imageUrlCategory.orEmpty(), null)
                }
            }

            is CategoryGridHolder -> {
                val category = getItem(position)
                holder.category = category
                with(holder.binding) {
                    tvCategory.text = category.categoryName
                    ivCategory.load(category.imageUrlCategory.orEmpty(), null)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every layout variant is inflated; the configured layout version picks the holder
        val bindingV1 = inflateCategoryBinding(parent, R.layout.item_choose_category, 0)
        val bindingV2 = inflateCategoryBinding(parent, R.layout.item_choose_category_v2, 1)
        val bindingV3 = inflateCategoryBinding(parent, R.layout.item_choose_category_v3, 2)
        // Read again for every new holder, so all three holder types can exist in one list if the
        // value changes while it scrolls.
        val version = ConfigFlags().getString("config_layout_version")
        // A value that matches no LayoutVersion.version falls back to V1, so an unlisted version
        // string gives CategoryListHolder.
        return when (LayoutVersion.values().firstOrNull { it.version == version } ?: LayoutVersion.V1) {
            LayoutVersion.V1 -> CategoryListHolder(bindingV1, onCategoryClick)

            LayoutVersion.V2 -> CategoryViewHolder(bindingV2, onCategoryClick)

            LayoutVersion.V3 -> CategoryGridHolder(bindingV3, onCategoryClick)
        }
    }

    private fun inflateCategoryBinding(parent: ViewGroup, layoutId: Int, layoutType: Int): CategoryItemBinding {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        // Each layout passed in must contain ivCategory and tvCategory; a missing one throws
        // NullPointerException naming that resource id.
        val ivCategory = ViewBindings.findChildViewById<View>(view, R.id.ivCategory) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ivCategory)
            )
        val tvCategory = ViewBindings.findChildViewById<View>(view, R.id.tvCategory) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvCategory)
            )
        // The root must be a LinearLayout or the cast throws ClassCastException; layoutType
        // arrives as 0, 1 or 2, one per layout.
        return CategoryItemBinding(view as LinearLayout, ivCategory, tvCategory, layoutType)
    }

    companion object {
        /**
         * Shared by every instance and handed to ListAdapter to compare old and new lists.
         */
        val diffCallback = BrokenScreenDiffCallback<Category>(1)
    }
}
