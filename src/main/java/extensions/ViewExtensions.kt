package extensions

import app.media.DebouncedClickListener
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

// Small view helpers the screens, dialogs and adapters share.

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun TextView.setTextColorRes(colorRes: Int) {
    setTextColor(context.getColor(colorRes))
}

/** Tints the view's background (keeping its shape) with the colour [colorRes]. */
fun View.setBackgroundColorRes(colorRes: Int) {
    // A tint has no visible effect when the view has no background drawable.
    backgroundTintList = ColorStateList.valueOf(context.getColor(colorRes))
}

fun ImageView.setTintRes(colorRes: Int) {
    imageTintList = ColorStateList.valueOf(context.getColor(colorRes))
}

fun ImageView.setImageRes(drawableRes: Int) {
    setImageResource(drawableRes)
}

/** Animates the view's scale on both axes to [scale]. */
fun View.animationScale(scale: Float) {
    // Each call runs 150 ms from the current scale, and a call with 1f returns the view to normal
    // size.
    animate().scaleX(scale).scaleY(scale).setDuration(150L).start()
}

/** A click listener that ignores clicks coming within 500 ms of the last one it passed on. */
fun View.setOnSingleClickListener(onClick: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(onClick))
}

/** Loads the image at [url]; [progress] is shown while it loads and hidden once it has loaded or failed. */
fun ImageView.load(url: String?, progress: View?) {
    // Shown before the request starts. A null url fails the load, which hides it again.
    progress?.visibility = View.VISIBLE
    // Glide.with(this) ties the request to the view's host lifecycle, and a later load into the
    // same view cancels this one.
    Glide.with(this).load(url).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            progress?.visibility = View.GONE
            // Returning false lets Glide go on and deliver the failure to the target as usual.
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            progress?.visibility = View.GONE
            // Returning false lets Glide set the loaded drawable into the view itself.
            return false
        }
    }).into(this)
}

fun ImageView.loadDrawable(drawableRes: Int) {
    Glide.with(this).load(drawableRes).into(this)
}
