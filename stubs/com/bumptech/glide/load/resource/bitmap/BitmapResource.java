// Stand-in for Glide's BitmapResource (com.github.bumptech.glide:glide): a Bitmap as a Resource.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class BitmapResource implements Resource<Bitmap> {
    private final Bitmap mBitmap;
    private final BitmapPool mPool;

    public BitmapResource(@NonNull Bitmap bitmap, @NonNull BitmapPool pool) {
        mBitmap = bitmap;
        mPool = pool;
    }

    @Nullable
    public static BitmapResource obtain(@Nullable Bitmap bitmap, @NonNull BitmapPool pool) {
        return bitmap == null ? null : new BitmapResource(bitmap, pool);
    }

    @NonNull
    @Override
    public Class<Bitmap> getResourceClass() {
        return Bitmap.class;
    }

    @NonNull
    @Override
    public Bitmap get() {
        return mBitmap;
    }

    @Override
    public int getSize() {
        return mBitmap.getAllocationByteCount();
    }

    @Override
    public void recycle() {
        mPool.put(mBitmap);
    }
}
