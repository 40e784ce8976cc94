// Stand-in for AndroidX EmojiCompat's metadata loader and its callback (androidx.emoji2:emoji2): only the members this app calls.
package androidx.emoji2.text

class EmojiCompat private constructor() {

    /** Something that loads emoji metadata and reports to a callback. */
    interface MetadataRepoLoader {
        fun load(loaderCallback: MetadataRepoLoaderCallback)
    }

    /** Told whether the emoji metadata loaded. */
    abstract class MetadataRepoLoaderCallback {
        /**
         * Unlike AndroidX, no abstract onLoaded.
         */
        abstract fun onFailed(throwable: Throwable?)
    }
}
