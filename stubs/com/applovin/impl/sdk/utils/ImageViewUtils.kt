// Stand-in for AppLovin's ImageViewUtils (com.applovin:applovin-sdk; R8 renamed its helpers c/d): only the members this app calls.
package com.applovin.impl.sdk.utils

import android.graphics.Bitmap
import android.widget.ImageView
import com.applovin.impl.sdk.k_2

/** Puts downloaded images into image views. */
object ImageViewUtils {
    @JvmStatic
    fun c(view: ImageView, image: Bitmap) {
        view.setImageBitmap(image)
    }

    @JvmStatic
    fun d(sdk: k_2, image: Bitmap, view: ImageView) {
        view.setImageBitmap(image)
    }
}
