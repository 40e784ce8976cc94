// Stand-in for AndroidX EmojiCompat initializer internals (androidx.emoji2; the decompiled app puts them in app.runtime):
// only the members this app calls. AppContextInitializer (first-commit) is EmojiCompatInitializer's background loader.
package app.runtime

import androidx.emoji2.text.EmojiCompat
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor

/** Passes the loader's result on to [loaderCallback], then lets the one-thread pool stop. */
class ExecutorShutdownCallback(val loaderCallback: EmojiCompat.MetadataRepoLoaderCallback, val executor: ThreadPoolExecutor) : EmojiCompat.MetadataRepoLoaderCallback() {
    override fun onFailed(throwable: Throwable?) {
        try {
            loaderCallback.onFailed(throwable)
        } finally {
            executor.shutdown()
        }
    }
}

/** Thread factory naming its threads [name]; kind 0 gives them background priority. */
class NamedThreadFactory(val name: String, val kind: Int) : ThreadFactory {
    override fun newThread(r: Runnable): Thread {
        val thread = Thread(r, name)
        if (kind == 0) thread.priority = Thread.MIN_PRIORITY
        return thread
    }
}
