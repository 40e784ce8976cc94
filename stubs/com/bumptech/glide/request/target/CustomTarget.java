// Stand-in for Glide's CustomTarget (com.github.bumptech.glide:glide): a Target the app subclasses to receive the
// loaded resource itself (onResourceReady / onLoadCleared).
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class CustomTarget<T> implements Target<T> {
    private final int mWidth;
    private final int mHeight;

    public CustomTarget() {
        this(SIZE_ORIGINAL, SIZE_ORIGINAL);
    }

    public CustomTarget(int width, int height) {
        // Unlike Glide, which throws on an invalid size, this stub accepts any width and height.
        mWidth = width;
        mHeight = height;
    }

    @Override
    public final void getSize(@NonNull SizeReadyCallback cb) {
        cb.onSizeReady(mWidth, mHeight);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }
}
