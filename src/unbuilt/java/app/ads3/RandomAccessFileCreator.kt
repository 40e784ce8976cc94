/*
 * Opens a video asset as a RandomAccessFile in "rwd" mode. It prefers a non-empty copy in the
 * cache's videos directory and otherwise asks TempFileDownloadHelper for a file. Any exception is
 * logged, and the result is then null.
 */
package app.ads3

import java.io.File
import java.io.RandomAccessFile

object RandomAccessFileCreator {
    fun createRandomAccessFile(
        asset: VideoAsset, helper: TempFileDownloadHelper,
        cache: FileCache?
    ): RandomAccessFileWrapper? {
        var randomAccessFile: RandomAccessFile? = null
        try {
            val cachedFile = cache?.run {
                val cacheDir = directories.videosDir as File?
                val fileName = asset.filename
                if (cacheDir != null && fileName != null) {
                    // A zero-length cached file counts as absent, so the temp download lookup is
                    // used instead.
                    File(cacheDir, fileName).takeIf { it.exists() && it.length() > 0 }
                } else {
                    null
                }
            }
            randomAccessFile =
                if (cachedFile != null && cachedFile.exists()) {
                    RandomAccessFile(cachedFile, "rwd")
                } else {
                    TempFileDownloadHelper.getFile(asset.directory, asset.filename)
                        ?.let { RandomAccessFile(it, "rwd") }
                }
        } catch (e: Exception) {
            kotlin.jvm.internal.q_2.d("$e", null)
        }
        // This is null when neither source gave a file or opening it threw.
        return randomAccessFile?.let { RandomAccessFileWrapper(it) }
    }
}
