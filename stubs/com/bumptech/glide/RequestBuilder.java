// Stand-in for Glide's RequestBuilder (com.github.bumptech.glide:glide): only the members this app calls.
// into(...) starts a real load (see ImageLoad) into an ImageView or a Target.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {
    private final Context mContext;
    private final Class<TranscodeType> mTranscodeClass;
    private Object mModel;
    private boolean mModelSet;
    private List<RequestListener<TranscodeType>> mListeners = new ArrayList<>();
    private RequestBuilder<TranscodeType> mThumbnail;

    RequestBuilder(@NonNull Context context, @NonNull Class<TranscodeType> transcodeClass) {
        mContext = context;
        mTranscodeClass = transcodeClass;
    }

    @NonNull
    public RequestBuilder<TranscodeType> load(@Nullable Object model) {
        mModel = model;
        mModelSet = true;
        return this;
    }

    @NonNull
    public RequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        mListeners = new ArrayList<>();
        return addListener(requestListener);
    }

    @NonNull
    public RequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        if (requestListener != null) mListeners.add(requestListener);
        return this;
    }

    /** Loaded next to the main load and shown until the main one is ready; without its own model it takes the main one's. */
    @NonNull
    public RequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        mThumbnail = thumbnailRequest;
        return this;
    }

    @NonNull
    public ViewTarget<ImageView, TranscodeType> into(@NonNull ImageView view) {
        // Glide picks a transformation from the view's scale type, such as center crop or fit
        // center; this stub applies only what was set through transform.
        ViewTarget<ImageView, TranscodeType> target = new ImageViewResourceTarget<>(view);
        into(target);
        return target;
    }

    @NonNull
    public <Y extends Target<TranscodeType>> Y into(@NonNull Y target) {
        // Unlike Glide, which first clears or reuses a request already on the target, this stub
        // starts a new load without touching one running into the same target.
        if (!mModelSet) throw new IllegalArgumentException("You must call #load() before calling #into()");
        ImageLoad<TranscodeType> load = build(target, null, mModel);
        if (mThumbnail != null) {
            load.setThumbnail(mThumbnail.build(target, load, mThumbnail.mModelSet ? mThumbnail.mModel : mModel));
        }
        load.begin();
        return target;
    }

    private ImageLoad<TranscodeType> build(Target<TranscodeType> target, @Nullable ImageLoad<TranscodeType> main, Object model) {
        return new ImageLoad<>(mContext, model, mTranscodeClass, clone(), transformation(),
                new ArrayList<>(mListeners), target, main);
    }

    /** Shows the result in the ImageView; a started or failed load clears it (no placeholder or error drawable here). */
    static final class ImageViewResourceTarget<Z> extends ViewTarget<ImageView, Z> {
        ImageViewResourceTarget(@NonNull ImageView view) {
            super(view);
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            view.setImageDrawable(placeholder);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            view.setImageDrawable(errorDrawable);
        }

        @Override
        public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
            if (resource instanceof android.graphics.Bitmap) view.setImageBitmap((android.graphics.Bitmap) resource);
            else view.setImageDrawable((Drawable) resource);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            view.setImageDrawable(placeholder);
        }
    }
}
