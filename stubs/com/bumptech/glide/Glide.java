// Stand-in for Glide (com.github.bumptech.glide:glide): only the members this app calls.
// Glide.with(...) gives a RequestManager for the context; loads run on a small thread pool and report on the
// main thread. The newest load into a view or target replaces (cancels) the one before it.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Glide {
    static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "glide-source-thread");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<Object, WeakReference<ImageLoad<?>>> ACTIVE = new WeakHashMap<>();

    private Glide() {
    }

    @NonNull
    public static RequestManager with(@NonNull Context context) {
        return new RequestManager(context);
    }

    @NonNull
    public static RequestManager with(@NonNull Activity activity) {
        // Unlike Glide, no lifecycle is tied in: loads are not paused or cleared with the
        // activity.
        return new RequestManager(activity);
    }

    @NonNull
    public static RequestManager with(@NonNull View view) {
        return new RequestManager(view.getContext());
    }

    /** Remembers load as the current one of target and cancels the one it replaces. */
    static synchronized void track(Target<?> target, ImageLoad<?> load) {
        WeakReference<ImageLoad<?>> old = ACTIVE.put(key(target), new WeakReference<>(load));
        if (old != null && old.get() != null && old.get() != load) old.get().cancel();
    }

    private static Object key(Target<?> target) {
        return target instanceof ViewTarget ? ((ViewTarget<?, ?>) target).getView() : target;
    }
}
