// Stand-in for a Glide CustomTarget subclass that R8 renamed (j6.ImageTarget), whose ready callback takes the resource only.
package j6

import android.graphics.Bitmap
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

abstract class ImageTarget : CustomTarget<Bitmap>() {
    abstract fun onResourceReady(resource: Any)

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onResourceReady(resource as Any)
}
