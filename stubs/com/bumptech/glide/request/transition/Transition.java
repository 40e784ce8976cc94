// Stand-in for Glide's Transition (com.github.bumptech.glide:glide): passed to onResourceReady; this stand-in
// plays no transition and passes null.
package com.bumptech.glide.request.transition;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

public interface Transition<R> {
    interface ViewAdapter {
        View getView();

        @Nullable
        Drawable getCurrentDrawable();

        void setDrawable(Drawable drawable);
    }

    boolean transition(R current, ViewAdapter adapter);
}
