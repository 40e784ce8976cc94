/*
 * Sets up a cache tree under the app cache directory and exposes its precache folder, plus an
 * exoplayer-cache folder inside it. The helper makes the base folder and named subfolders and
 * returns the precache and precache queue folders, of which only the first is kept.
 */
package app.ads3

import android.content.Context
import storage.directory
import java.io.File

internal class CacheDirectories(context: Context) {
    val precacheDir: File = createCacheLocations(context).first
    val precachingInternalDir: File

    init {
        createCacheLocations(context)
        // Property initializers and init blocks run in declaration order, so precacheDir is
        // already assigned here.
        precachingInternalDir = File(precacheDir, "exoplayer-cache")
    }

    // Creates the cache root with all of its subdirectories and returns the precache and precache queue directories
    private fun createCacheLocations(context: Context): Pair<File, File> {
        // mkdirs is attempted only when the folder is missing, and its result is ignored.
        val baseDir = File(context.cacheDir, ".chartboost").apply { exists() || mkdirs() }
        baseDir.directory("css")
        baseDir.directory("html")
        baseDir.directory("images")
        baseDir.directory("js")
        baseDir.directory("templates")
        baseDir.directory("videos")
        val precacheDir = baseDir.directory("precache")
        val precacheQueueDir = baseDir.directory("precache_queue")
        return precacheDir to precacheQueueDir
    }
}
