// Stand-in for Glide's BitmapPool (com.github.bumptech.glide:glide): only the members this app calls.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface BitmapPool {
    @NonNull
    Bitmap get(int width, int height, Bitmap.Config config);
}
