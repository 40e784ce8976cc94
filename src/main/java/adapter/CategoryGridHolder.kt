/*
 * Holds one Category in grid form and gives it to the listener on a root tap. category is
 * lateinit, so it must be assigned before any tap or the access throws.
 */
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalviren.screen.funny.pranks.data.model.Category
import databinding.CategoryItemBinding

class CategoryGridHolder(
    val binding: CategoryItemBinding,
    val listener: ((Category) -> Unit)?
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    lateinit var category: Category

    init {
        binding.root.setOnClickListener(this)
    }

    override fun onClick(view: View?) {

        listener?.invoke(category)

    }
}
