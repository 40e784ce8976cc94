// Stand-in for AndroidX EmojiCompat's DefaultEmojiCompatConfig (androidx.emoji2, which R8 moved and renamed to
// com.facebook.internal.i_2; a = create): only the members this app calls.
package com.facebook.internal

import android.content.Context
import app.runtime.LoaderConfig

object i_2 {
    /**
     * The config that loads emoji fonts from the system font provider, or null when the device has no
     * such provider. No downloadable-font provider is installed under this host, so this is null.
     */
    @JvmStatic
    fun a(context: Context): LoaderConfig? = null
}
