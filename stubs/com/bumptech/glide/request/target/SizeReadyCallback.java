// Stand-in for Glide's SizeReadyCallback (com.github.bumptech.glide:glide): receives the size a Target wants.
package com.bumptech.glide.request.target;

public interface SizeReadyCallback {
    void onSizeReady(int width, int height);
}
