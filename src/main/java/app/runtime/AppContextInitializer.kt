/*
 * Supplies EmojiCompat with a metadata loader that runs on a private background pool, and builds
 * ContextLoader instances for a LoaderRegistry. load creates the pool and hands it, with the
 * callback, to DispatchTask kind 0, which loads the fonts and shuts the pool down on failure. The
 * mode picks the ContextLoader variant in create.
 */
package app.runtime

import android.content.Context
import androidx.emoji2.text.EmojiCompat
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import loader.ContextLoader
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry

class AppContextInitializer private constructor(
    val mode: Int,
    val context: Context
) : EmojiCompat.MetadataRepoLoader, LoaderFactory {

    constructor(context: Context, mode: Int, ignored: Int) : this(mode, context)

    override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
        val threadFactory = NamedThreadFactory("EmojiCompatInitializer", 0)
        // No core threads and at most one worker, so queued tasks run one at a time; an idle
        // worker ends after 15 seconds.
        val threadPoolExecutor: ThreadPoolExecutor = ThreadPoolExecutor(
            0,
            1,
            15L,
            TimeUnit.SECONDS,
            LinkedBlockingDeque(),
            threadFactory,
        )
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        threadPoolExecutor.execute(
            DispatchTask(
                this,
                loaderCallback,
                threadPoolExecutor,
                0,
            )
        )
    }

    override fun create(context: LoaderRegistry): Loader {
        val result: Loader
        when (mode) {
            1 -> {
                // Mode 1 gives ContextLoader variant 0; every other mode, including 3, gives
                // variant 1.
                result = ContextLoader(this.context, 0)
            }

            else -> {
                result = ContextLoader(this.context, 1)
            }
        }
        return result
    }

    // Mode 3 keeps the given context; every other mode holds the application context.
    constructor(context: Context, mode: Int) : this(
        mode,
        (if ((mode != 3)) context.applicationContext else context)
    )
}
