// Stand-in for Glide's Transition (com.github.bumptech.glide:glide): passed to onResourceReady; this stand-in
// plays no transition and passes null.
package com.bumptech.glide.request.transition;



public interface Transition<R> {
}
