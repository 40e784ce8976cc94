// Stand-in for Glide's RequestManager (com.github.bumptech.glide:glide): only the members this app calls.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RequestManager {
    private final Context mContext;

    RequestManager(@NonNull Context context) {
        mContext = context;
    }

    @NonNull
    public RequestBuilder<Drawable> asDrawable() {
        return new RequestBuilder<>(mContext, Drawable.class);
    }

    @NonNull
    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(mContext, Bitmap.class);
    }

    /** model: a drawable resource id, a File, a path, an http(s)/file/content URL or Uri, a GlideUrl, a Bitmap, a Drawable or bytes. */
    @NonNull
    public RequestBuilder<Drawable> load(@Nullable Object model) {
        return asDrawable().load(model);
    }
}
