/*
 * Keeps one wallpaper row's binding and reports clicks on its root with the bound Wallpaper and
 * its ivBroken image view.
 */
package adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jalviren.screen.funny.pranks.data.model.Wallpaper
import com.jalviren.screen.funny.pranks.databinding.ItemWallpaperBinding

class WallpaperViewHolder(
    val binding: ItemWallpaperBinding,
    private val onItemClick: ((Wallpaper, ImageView) -> Unit)? = null
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    init {
        binding.root.setOnClickListener(this)
    }

    var wallpaper: Wallpaper? = null

    override fun onClick(v: View?) {
        wallpaper?.let {
            // Nothing is reported while wallpaper is still null, which is the case before the
            // first bind.
            onItemClick?.invoke(it, binding.ivBroken)
        }
    }
}
