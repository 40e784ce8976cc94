// Stand-in for AndroidX EmojiCompat's metadata-loader callback (androidx.emoji2, which R8 moved and renamed to
// com.facebook.applinks.b_2; p0 = onFailed): only the members this app calls.
package com.facebook.applinks

/** Told whether the emoji metadata loaded. */
abstract class b_2 {
    abstract fun p0(throwable: Throwable?)
}
