// Stand-in for Glide's BitmapTransformation (com.github.bumptech.glide:glide): only the members this app calls.
// Subclasses turn the loaded Bitmap into another; SIZE_ORIGINAL becomes the Bitmap's own size.
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.request.target.Target;

public abstract class BitmapTransformation implements Transformation<Bitmap> {
    /**
     * Glide passes its shared pool from Glide.get(context); this stub's pool just creates a new
     * Bitmap for each get.
     */
    private static final BitmapPool POOL = new BitmapPoolAdapter();

    @NonNull
    @Override
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap toTransform = resource.get();
        // Glide throws IllegalArgumentException unless each size is positive or SIZE_ORIGINAL;
        // this stub checks neither.
        int width = outWidth == Target.SIZE_ORIGINAL ? toTransform.getWidth() : outWidth;
        int height = outHeight == Target.SIZE_ORIGINAL ? toTransform.getHeight() : outHeight;
        Bitmap transformed = transform(POOL, toTransform, width, height);
        return transformed == toTransform ? resource : new BitmapResource(transformed, POOL);
    }

    protected abstract Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight);
}
