// Stand-in for Glide's ViewTarget (com.github.bumptech.glide:glide): a Target that shows the result in a View.
package com.bumptech.glide.request.target;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ViewTarget<T extends View, Z> implements Target<Z> {
    protected final T view;

    public ViewTarget(@NonNull T view) {
        if (view == null) throw new NullPointerException("Argument must not be null");
        this.view = view;
    }

    @NonNull
    public T getView() {
        return view;
    }

    /** The view's size inside its padding once laid out; before that the image's own size. */
    @Override
    public void getSize(@NonNull SizeReadyCallback cb) {
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int height = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        // Unlike Glide, which waits for layout, this reports the original size at once.
        if (width > 0 && height > 0) cb.onSizeReady(width, height);
        else cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
    }
}
