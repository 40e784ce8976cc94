// Stand-in for AndroidX EmojiCompat's DefaultEmojiCompatConfig (androidx.emoji2:emoji2): only the members this app calls.
package androidx.emoji2.text

import android.content.Context

object DefaultEmojiCompatConfig {
    /**
     * The config that loads emoji fonts from the system font provider, or null when the device has no
     * such provider. No downloadable-font provider is installed under this host, so this is null.
     */
    @JvmStatic
    fun create(context: Context): FontRequestEmojiCompatConfig? = null
}
