/*
 * Row holder for the Electric grid item; a click passes the bound Electric to onClick, and does
 * nothing when either is null.
 */
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalviren.screen.funny.pranks.data.model.Electric
import databinding.BrokenScreenGridBinding

class ElectricViewHolder(
    val binding: BrokenScreenGridBinding,
    val onClick: ((Electric) -> Unit)?
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    var electric: Electric? = null

    init {
        binding.root.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        electric?.let(onClick ?: return)
    }
}
