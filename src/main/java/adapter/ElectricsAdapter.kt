/*
 * Shows Electric items in a RecyclerView, building one ElectricViewHolder per row and loading each
 * item's drawableUrl into the row image together with its progress indicator; row clicks go to
 * onElectricClick.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalviren.screen.funny.pranks.data.model.Electric
import com.google.android.material.progressindicator.CircularProgressIndicator
import extensions.load
import databinding.BrokenScreenGridBinding

class ElectricsAdapter(
    val onElectricClick: (Electric) -> Unit
) : ListAdapter<Electric, RecyclerView.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws ClassCastException for any other holder type; onCreateViewHolder only
        // ever makes ElectricViewHolder.
        holder as ElectricViewHolder
        val electric = getItem(position)
        // Stored so a later click reports the item now bound to this recycled row.
        holder.electric = electric
        with(holder.binding) {
            (ivBroken as ImageView).load(
                electric.drawableUrl,
                progressCircular as CircularProgressIndicator
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BrokenScreenGridBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ElectricViewHolder(binding, onElectricClick)
    }

    companion object {
        val diffCallback = BrokenScreenDiffCallback<Electric>(2)
    }

}
