// Stand-in for Glide's Resource (com.github.bumptech.glide:glide): a loaded image handed to Transformations.
package com.bumptech.glide.load.engine;

import androidx.annotation.NonNull;

public interface Resource<Z> {
    @NonNull
    Z get();
}
