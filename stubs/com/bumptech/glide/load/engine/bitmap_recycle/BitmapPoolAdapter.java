// Stand-in for Glide's BitmapPoolAdapter (com.github.bumptech.glide:glide): a pool that keeps nothing; get makes
// a new Bitmap and put recycles the one given.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public class BitmapPoolAdapter implements BitmapPool {
    @NonNull
    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }
}
