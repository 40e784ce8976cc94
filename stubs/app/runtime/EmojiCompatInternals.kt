// Stand-in for AndroidX EmojiCompat initializer internals (androidx.emoji2; the decompiled app puts them in app.runtime):
// only the members this app calls. AppContextInitializer (first-commit) is EmojiCompatInitializer's background loader.
package app.runtime

import com.facebook.applinks.b_2
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor

/** Something that loads emoji metadata and reports to a callback. */
interface ShowPriorityDirectlyTask {
    fun initialize(initialization: b_2)
}

/** A font-request emoji config: [loader] loads its metadata. */
class LoaderConfig(val loader: FontLoader)

/** Loads emoji metadata from a font request; [executor] is the thread it loads on, set under [lock]. */
abstract class FontLoader : ShowPriorityDirectlyTask {
    val lock = Any()
    var executor: ThreadPoolExecutor? = null
}

/** Passes the loader's result on to [initialization], then lets the one-thread pool stop. */
class NativeAdCallback(val initialization: b_2, val executor: ThreadPoolExecutor) : b_2() {
    override fun p0(throwable: Throwable?) {
        try {
            initialization.p0(throwable)
        } finally {
            executor.shutdown()
        }
    }
}

/** Thread factory naming its threads [name]; kind 0 gives them background priority. */
class AdBlocker(val name: String, val kind: Int) : ThreadFactory {
    override fun newThread(r: Runnable): Thread {
        val thread = Thread(r, name)
        if (kind == 0) thread.priority = Thread.MIN_PRIORITY
        return thread
    }
}
