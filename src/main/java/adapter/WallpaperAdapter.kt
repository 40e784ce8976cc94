/*
 * Feeds wallpaper thumbnails to a RecyclerView through ListAdapter, diffing with the shared
 * callback. Each bind records the Wallpaper on its holder and loads its url, or an empty string
 * when url is null. Clicks return both the item and the image view that shows it.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.Wallpaper
import com.jalviren.screen.funny.pranks.databinding.ItemWallpaperBinding
import extensions.load

/**
 * The ListAdapter of the wallpaper rows.
 */
class WallpaperAdapter(
    private val onItemClick: ((Wallpaper, ImageView) -> Unit)?
) : ListAdapter<Wallpaper, WallpaperViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = BrokenScreenDiffCallback<Wallpaper>(7)
    }

    override fun onBindViewHolder(holder: WallpaperViewHolder, position: Int) {
        val item = getItem(position)
        holder.wallpaper = item
        // ivBroken is also the view that WallpaperViewHolder passes to onItemClick along with the
        // item.
        holder.binding.ivBroken.load(item.url ?: "", null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_wallpaper, parent, false)
        val binding = ItemWallpaperBinding.bind(view)

        return WallpaperViewHolder(binding, onItemClick)
    }
}
