// Stand-in internals of Glide (com.github.bumptech.glide:glide): one load. Decodes a drawable resource, Bitmap or
// Drawable at once; a file, content/asset Uri, bytes or an http(s) URL (plain HttpURLConnection) on the pool, then
// scales, transforms and hands the result to the listeners and the target on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Loads one model into a target, then transforms it and reports on the main thread: resource ids,
 * Bitmaps and Drawables load on the calling thread, everything else on the Glide pool. Unlike
 * Glide, it has no memory or disk cache, so each load decodes afresh and the data source is only
 * ever REMOTE or LOCAL.
 */
final class ImageLoad<R> implements SizeReadyCallback, Runnable {
    private static final int TIMEOUT_MS = 2500;

    private final Context mContext;
    private final Object mModel;
    private final Class<R> mTranscodeClass;
    private final BaseRequestOptions<?> mOptions;
    @Nullable
    private final Transformation<Bitmap> mTransformation;
    private final List<RequestListener<R>> mListeners;
    private final Target<R> mTarget;
    /** For a thumbnail: the load it stands in for until that one is done. */
    @Nullable
    private final ImageLoad<R> mMain;
    @Nullable
    private ImageLoad<R> mThumbnail;
    private volatile boolean mCancelled;
    private boolean mDone;
    private boolean mRemote;
    private int mWidth;
    private int mHeight;

    ImageLoad(Context context, Object model, Class<R> transcodeClass, BaseRequestOptions<?> options,
              @Nullable Transformation<Bitmap> transformation, List<RequestListener<R>> listeners,
              Target<R> target, @Nullable ImageLoad<R> main) {
        mContext = context;
        mModel = model;
        mTranscodeClass = transcodeClass;
        mOptions = options;
        mTransformation = transformation;
        mListeners = listeners;
        mTarget = target;
        mMain = main;
    }

    void setThumbnail(ImageLoad<R> thumbnail) {
        mThumbnail = thumbnail;
    }

    void begin() {
        if (mMain == null) {
            Glide.track(mTarget, this);
            // Always null here, where Glide would pass the placeholder from the request options;
            // likewise the error drawable is never handed to onLoadFailed below.
            mTarget.onLoadStarted(null);
        }
        if (mThumbnail != null) mThumbnail.begin();
        if (mModel == null) {
            onFailed(new GlideException("Received null model"));
            return;
        }
        mTarget.getSize(this);
    }

    void cancel() {
        mCancelled = true;
        if (mThumbnail != null) mThumbnail.cancel();
    }

    @Override
    public void onSizeReady(int width, int height) {
        mWidth = width;
        mHeight = height;
        // Unlike Glide, which decodes on its engine executors, these three kinds are decoded
        // synchronously on whichever thread reported the size.
        if (mModel instanceof Integer || mModel instanceof Bitmap || mModel instanceof Drawable) run();
        else Glide.EXECUTOR.execute(this);
    }

    @Override
    public void run() {
        if (mCancelled) return;
        try {
            R result = transcode(decode());
            DataSource source = mRemote ? DataSource.REMOTE : DataSource.LOCAL;
            onMainThread(() -> onReady(result, source));
        } catch (Exception | OutOfMemoryError e) {
            onMainThread(() -> onFailed(new GlideException("Failed to load resource", e)));
        }
    }

    private static void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else new Handler(Looper.getMainLooper()).post(runnable);
    }

    private void onReady(R resource, DataSource source) {
        if (mCancelled || mDone || (mMain != null && mMain.mDone)) return;
        mDone = true;
        boolean isFirstResource = mMain != null || mThumbnail == null || !mThumbnail.mDone;
        boolean handled = false;
        for (RequestListener<R> listener : mListeners) {
            handled |= listener.onResourceReady(resource, mModel, mTarget, source, isFirstResource);
        }
        // With a null transition, no cross-fade or other requested transition runs, unlike in
        // Glide.
        if (!handled) mTarget.onResourceReady(resource, null);
        if (mThumbnail != null) mThumbnail.cancel();
    }

    private void onFailed(GlideException e) {
        // a failed thumbnail leaves the main load to report
        if (mCancelled || mDone || mMain != null) return;
        mDone = true;
        Log.w("Glide", "Load failed for [" + mModel + "] with dimensions [" + mWidth + "x" + mHeight + "]", e);
        boolean isFirstResource = mThumbnail == null || !mThumbnail.mDone;
        boolean handled = false;
        for (RequestListener<R> listener : mListeners) {
            handled |= listener.onLoadFailed(e, mModel, mTarget, isFirstResource);
        }
        if (!handled) mTarget.onLoadFailed(null);
    }

    /** The model as a Bitmap or a Drawable. */
    private Object decode() throws IOException {
        Object model = mModel;
        if (model instanceof Bitmap || model instanceof Drawable) return model;
        if (model instanceof Integer) return mContext.getDrawable((Integer) model);
        if (model instanceof byte[]) {
            byte[] bytes = (byte[]) model;
            return checked(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
        if (model instanceof File) return decodeFile(((File) model).getPath());
        if (model instanceof GlideUrl) return http(((GlideUrl) model).toStringUrl(), ((GlideUrl) model).getHeaders());
        if (model instanceof URL) return http(model.toString(), Collections.emptyMap());
        if (model instanceof Uri) return decodeUri((Uri) model);
        if (model instanceof String) {
            String text = (String) model;
            if (text.isEmpty()) throw new IOException("Empty model");
            return text.startsWith("/") ? decodeFile(text) : decodeUri(Uri.parse(text));
        }
        throw new IOException("No loader for a model of " + model.getClass());
    }

    private Bitmap decodeUri(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        String path = uri.getPath();
        if ("http".equals(scheme) || "https".equals(scheme)) return http(uri.toString(), Collections.emptyMap());
        if (scheme == null || "file".equals(scheme)) {
            if (path != null && path.startsWith("/android_asset/")) {
                try (InputStream in = mContext.getAssets().open(path.substring("/android_asset/".length()))) {
                    return checked(BitmapFactory.decodeStream(in));
                }
            }
            return decodeFile(path);
        }
        try (InputStream in = mContext.getContentResolver().openInputStream(uri)) {
            return checked(BitmapFactory.decodeStream(in));
        }
    }

    private Bitmap decodeFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return checked(BitmapFactory.decodeStream(in));
        }
    }

    private Bitmap http(String url, Map<String, String> headers) throws IOException {
        mRemote = true;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) throw new IOException("Http request failed, status code: " + status + " for " + url);
            try (InputStream in = connection.getInputStream()) {
                return checked(BitmapFactory.decodeStream(in));
            }
        } finally {
            connection.disconnect();
        }
    }

    private Bitmap checked(@Nullable Bitmap bitmap) throws IOException {
        if (bitmap == null) throw new IOException("Failed to decode an image from " + mModel);
        return bitmap;
    }

    @SuppressWarnings("unchecked")
    private R transcode(Object decoded) {
        Bitmap bitmap = decoded instanceof Bitmap ? (Bitmap) decoded
                : decoded instanceof BitmapDrawable ? ((BitmapDrawable) decoded).getBitmap() : null;
        if (bitmap == null && mTranscodeClass == Bitmap.class) bitmap = draw((Drawable) decoded);
        if (bitmap == null) return (R) decoded; // a shape, colour or vector drawable is shown as it is
        // Glide downsamples to the target size while decoding; here the full image is decoded and
        // shrunk only by the size multiplier, so a 0.5 multiplier turns 800x600 into 400x300.
        float multiplier = mOptions.getSizeMultiplier();
        if (multiplier < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * multiplier)),
                    Math.max(1, Math.round(bitmap.getHeight() * multiplier)), true);
        }
        if (mTransformation != null) {
            bitmap = mTransformation.transform(mContext, new BitmapResource(bitmap, new BitmapPoolAdapter()), mWidth, mHeight).get();
        }
        if (mTranscodeClass == Bitmap.class) return (R) bitmap;
        return (R) new BitmapDrawable(mContext.getResources(), bitmap);
    }

    private Bitmap draw(Drawable drawable) {
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(mWidth, 1);
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(mHeight, 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
