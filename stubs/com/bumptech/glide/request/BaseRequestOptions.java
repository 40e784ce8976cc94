// Stand-in for Glide's BaseRequestOptions (com.github.bumptech.glide:glide): the options shared by RequestOptions
// and RequestBuilder (transform, size, disk cache strategy).
package com.bumptech.glide.request;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

@SuppressWarnings("unchecked")
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> implements Cloneable {
    private Transformation<Bitmap> mTransformation;
    private float mSizeMultiplier = 1f;
    private DiskCacheStrategy mDiskCacheStrategy = DiskCacheStrategy.AUTOMATIC;

    @NonNull
    public T transform(@NonNull Transformation<Bitmap> transformation) {
        mTransformation = transformation;
        return (T) this;
    }

    @NonNull
    public T sizeMultiplier(float sizeMultiplier) {
        if (sizeMultiplier < 0f || sizeMultiplier > 1f) {
            throw new IllegalArgumentException("sizeMultiplier must be between 0 and 1");
        }
        mSizeMultiplier = sizeMultiplier;
        return (T) this;
    }

    @NonNull
    public T diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        mDiskCacheStrategy = strategy;
        return (T) this;
    }

    /** Takes over the options the other one sets. */
    @NonNull
    public T apply(@NonNull BaseRequestOptions<?> o) {
        if (o.mTransformation != null) mTransformation = o.mTransformation;
        // Glide copies each option the other one explicitly set; this stub compares with the
        // defaults, so an option set back to 1f or AUTOMATIC is not copied.
        if (o.mSizeMultiplier != 1f) mSizeMultiplier = o.mSizeMultiplier;
        if (o.mDiskCacheStrategy != DiskCacheStrategy.AUTOMATIC) mDiskCacheStrategy = o.mDiskCacheStrategy;
        return (T) this;
    }

    public final float getSizeMultiplier() {
        return mSizeMultiplier;
    }

    /** Stand-in internals: the Bitmap transformation to run, if any. */
    @Nullable
    protected final Transformation<Bitmap> transformation() {
        return mTransformation;
    }

    @Override
    public T clone() {
        try {
            return (T) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
