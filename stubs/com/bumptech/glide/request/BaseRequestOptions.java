// Stand-in for Glide's BaseRequestOptions (com.github.bumptech.glide:glide): the options shared by RequestOptions
// and RequestBuilder (placeholder, error, centerCrop / transform, size, cache flags).
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

@SuppressWarnings("unchecked")
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> implements Cloneable {
    private int mPlaceholderId;
    private Drawable mPlaceholderDrawable;
    private int mErrorId;
    private Drawable mErrorDrawable;
    private Transformation<Bitmap> mTransformation;
    private float mSizeMultiplier = 1f;
    private int mOverrideWidth = -1;
    private int mOverrideHeight = -1;
    private DiskCacheStrategy mDiskCacheStrategy = DiskCacheStrategy.AUTOMATIC;
    private boolean mSkipMemoryCache;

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
        if (o.mPlaceholderId != 0 || o.mPlaceholderDrawable != null) {
            mPlaceholderId = o.mPlaceholderId;
            mPlaceholderDrawable = o.mPlaceholderDrawable;
        }
        if (o.mErrorId != 0 || o.mErrorDrawable != null) {
            mErrorId = o.mErrorId;
            mErrorDrawable = o.mErrorDrawable;
        }
        if (o.mTransformation != null) mTransformation = o.mTransformation;
        if (o.mSizeMultiplier != 1f) mSizeMultiplier = o.mSizeMultiplier;
        if (o.mOverrideWidth != -1) {
            mOverrideWidth = o.mOverrideWidth;
            mOverrideHeight = o.mOverrideHeight;
        }
        if (o.mDiskCacheStrategy != DiskCacheStrategy.AUTOMATIC) mDiskCacheStrategy = o.mDiskCacheStrategy;
        if (o.mSkipMemoryCache) mSkipMemoryCache = true;
        return (T) this;
    }

    public final int getPlaceholderId() {
        return mPlaceholderId;
    }

    @Nullable
    public final Drawable getPlaceholderDrawable() {
        return mPlaceholderDrawable;
    }

    public final int getErrorId() {
        return mErrorId;
    }

    @Nullable
    public final Drawable getErrorPlaceholder() {
        return mErrorDrawable;
    }

    public final float getSizeMultiplier() {
        return mSizeMultiplier;
    }

    public final int getOverrideWidth() {
        return mOverrideWidth;
    }

    public final int getOverrideHeight() {
        return mOverrideHeight;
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
