/*
 * Holds one ImageView and Bitmap; invoking it, or calling setImage directly, puts that bitmap into
 * the view.
 */
package com.vungle.ads

import android.graphics.Bitmap
import android.widget.ImageView
import kotlin.jvm.internal.Lambda

class SetBitmapRunnable(
    private val imageView: ImageView,
    private val bitmap: Bitmap
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = setImage()

    fun setImage() = imageView.setImageBitmap(bitmap)
}
