/*
 * Holds one default-layout BrokenScreen row and forwards a tap on its root to the listener with
 * the bound item. A tap before binding, or with no listener, does nothing.
 */
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalviren.screen.funny.pranks.data.model.BrokenScreen
import databinding.BrokenScreenGridBinding

class BrokenScreenDefaultHolder(
    val binding: BrokenScreenGridBinding,
    val listener: ((BrokenScreen) -> Unit)?
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    var item: BrokenScreen? = null

    init {
        binding.root.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        item?.let {
            listener?.invoke(it)
        }
    }

}
