// Stand-in for AndroidX EmojiCompat's FontRequestEmojiCompatConfig (androidx.emoji2:emoji2): only the members this app calls.
package androidx.emoji2.text

import java.util.concurrent.ThreadPoolExecutor

/** A font-request emoji config: [metadataRepoLoader] loads its metadata. */
class FontRequestEmojiCompatConfig(val metadataRepoLoader: EmojiCompat.MetadataRepoLoader) {

    /** Loads emoji metadata from a font request; [executor] is the thread it loads on, set under [lock]. */
    abstract class FontRequestMetadataLoader : EmojiCompat.MetadataRepoLoader {
        val lock = Any()
        var executor: ThreadPoolExecutor? = null
    }
}
