/*
 * Supplies ViewPager pages that each show one wallpaper image in a zoomable view, and reuses page
 * holders instead of building a view per position. Holders live in one HolderPool stored under key
 * 0 of holders. instantiateItem takes the first holder not marked attached or builds a new one,
 * then marks it, adds its view, loads the image and reapplies any saved state. destroyItem removes
 * the view and clears the mark. saveState records each attached holder's view hierarchy under its
 * position, and restoreState reloads that map for later instantiateItem calls. Because
 * getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the pager rebuild every page.
 */
package wallpaper.pager

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import callbacks.CallbackAdapter

import com.jalviren.screen.funny.pranks.data.model.Wallpaper
import com.jalviren.screen.funny.pranks.ui.fragment.WallpaperFragment
import com.ironsource.ky

import app.tasks.ImageLoader

import java.util.ConcurrentModificationException

import recycling.HolderPool
import recycling.PagerItemHolder

import zoom.ZoomableImageView

class WallpaperPagerAdapter(
    val context: Context,
    val images: List<Wallpaper>,
    val imageLoader: ky,
    val enabled: Boolean
) : PagerAdapter() {

    /**
     * Only key 0 is ever written, and it holds the single HolderPool.
     */
    val holders: SparseArray<Any> = SparseArray()
    /**
     * Maps a position to a Bundle of saved view hierarchy state, and it is replaced in
     * restoreState and added to in saveState.
     */
    var savedStates: SparseArray<Parcelable> = SparseArray()

    /**
     * Every holder built in instantiateItem is added here, whether or not it is currently
     * attached.
     */
    val activeHolders = ArrayList<PagerItemHolder>()

    override fun destroyItem(container: ViewGroup, position: Int, holder: Any) {
        // Objects that are not a PagerItemHolder are ignored.
        if (holder !is PagerItemHolder) return
        holder.also {
            container.removeView(it.itemView)
            // Clearing the flag lets the next instantiateItem reuse this holder.
            it.isAttached = false;
        }

    }

    override fun getCount(): Int = images.size

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The pool is created on first use and cached under key 0, so every later call shares it.
        val base = holders[0] as HolderPool? ?: HolderPool(this).also { holders.put(0, it) }
        var detached: PagerItemHolder? = null
        // Linear scan: with three holders where only the second is detached, the second is reused,
        // and if all three are attached, detached stays null.
        for (idx in base.holderList.indices) {
            val candidate = base.holderList[idx] as PagerItemHolder
            if (!candidate.isAttached) {
                detached = candidate
                break
            }
        }
        // A new view is only created when no detached holder can be reused.
        val holder: PagerItemHolder = detached ?: base.adapter.let { adapter ->
            val photoView = ZoomableImageView(adapter.context, 0)
            // A new view follows the adapter's enabled flag and gets a drag listener, and its
            // holder joins both activeHolders and the pool so later calls can reuse it.
            photoView.setEnabled(adapter.enabled)
            photoView.setOnViewDragListener(CallbackAdapter(photoView, 10))
            WallpaperViewHolder(adapter, photoView).also {
                adapter.activeHolders.add(it)
                base.holderList.add(it)
            }
        }
        // The holder is marked attached before its view is added, so a later instantiateItem skips
        // it.
        holder.isAttached = true
        holder.position = position
        val view = holder.itemView
        container.addView(view)

        holder as WallpaperViewHolder
        holder.position = position
        holder.adapter.apply {
            imageLoader.b as WallpaperFragment
            // A null url is passed as an empty string rather than skipping the load.
            ImageLoader.load(holder.photoView, this.images[position].url ?: "", null)
        }

        // Saved state is applied after the view is in the container, and a position with no saved
        // Bundle leaves the view as the load set it.
        val bundle = savedStates[position] as? Bundle
        val viewStates = bundle?.getSparseParcelableArray<Parcelable>(PagerItemHolder.STATE_KEY);
        viewStates?.let {
            view.restoreHierarchyState(it)
        }
        return holder
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The identity check ties a page view to the holder that instantiateItem returned for it.
        return `object` is PagerItemHolder && `object`.itemView === view
    }

    override fun restoreState(parcelable: Parcelable?, classLoader: ClassLoader?) {
        if (parcelable is Bundle) {
            // The class loader is set before reading so the Parcelables in the array can be
            // unmarshalled.
            parcelable.classLoader = classLoader
            // A Bundle without the TAG entry gives an empty map rather than null.
            savedStates = parcelable.getSparseParcelableArray(TAG) ?: SparseArray()
        }
        super.restoreState(parcelable, classLoader)
    }

    override fun saveState(): Parcelable? {
        // Save current holders' state.
        val activeHolders = ArrayList<PagerItemHolder>()
        // Flatten sparse array.
        val values = holders
        val numValues = values.size()
        for (i in 0 until numValues) {
            // If holders changes size during the loop, the scan stops with
            // ConcurrentModificationException.
            if (numValues != values.size()) {
                throw ConcurrentModificationException()
            }
            val key = values.keyAt(i)
            val group = values.valueAt(i) as HolderPool
            // Flatten group.
            for (holder in group.holderList as ArrayList<PagerItemHolder>) {
                // Only attached holders are saved, and entries already stored for other positions
                // stay as they were.
                if (holder.isAttached) activeHolders.add(holder)
            }
        }
        // Save out all active holders.
        for (holder in activeHolders) {
            val array = SparseArray<Parcelable>()
            holder.itemView.saveHierarchyState(array)
            val state = Bundle()
            state.putSparseParcelableArray(PagerItemHolder.STATE_KEY, array)
            // State is keyed by holder.position, so a page saved at position 4 is reapplied when
            // instantiateItem next builds position 4.
            savedStates.put(holder.position, state)
        }
        val bundle = Bundle()
        bundle.putSparseParcelableArray(TAG, savedStates)
        return bundle;
    }

    companion object {
        /**
         * The simple class name serves as the Bundle key for the saved state map.
         */
        val TAG: String = WallpaperPagerAdapter::class.java.simpleName
    }
}
