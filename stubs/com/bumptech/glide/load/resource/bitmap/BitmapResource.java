// Stand-in for Glide's BitmapResource (com.github.bumptech.glide:glide): a Bitmap as a Resource.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class BitmapResource implements Resource<Bitmap> {
    private final Bitmap mBitmap;
    private final BitmapPool mPool;

    public BitmapResource(@NonNull Bitmap bitmap, @NonNull BitmapPool pool) {
        mBitmap = bitmap;
        // Unlike Glide's, which returns the Bitmap to this pool on recycle, this stub never uses
        // the pool.
        mPool = pool;
    }

    @NonNull
    @Override
    public Bitmap get() {
        return mBitmap;
    }
}
