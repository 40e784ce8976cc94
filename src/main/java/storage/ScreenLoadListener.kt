package storage

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Receives a downloaded broken-screen image and hands the bitmap to [onLoaded] (MultiActionCallback
 * action 2, which saves it under BrokenScreen/Photos). A failed download hands nothing on.
 */
class ScreenLoadListener(private val onLoaded: (Any?) -> Unit) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        onLoaded(resource)
    }

    /**
     * No view holds the bitmap, so there is nothing to release when Glide clears the request.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
