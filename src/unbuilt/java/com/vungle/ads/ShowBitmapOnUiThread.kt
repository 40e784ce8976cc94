/*
 * Takes a Bitmap and, if the ImageView is non-null, hands a SetBitmapRunnable for both to
 * a0_2.runOnUiThread; with a null view the bitmap is ignored.
 */
package com.vungle.ads

import android.graphics.Bitmap
import android.widget.ImageView
import com.vungle.ads.internal.util.a0_2
import kotlin.jvm.internal.Lambda

class ShowBitmapOnUiThread(private val imageView: ImageView?) : Lambda<Unit>(1), (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        imageView?.let { a0_2.runOnUiThread(SetBitmapRunnable(it, bitmap)) }
    }
}
