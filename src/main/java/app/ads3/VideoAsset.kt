/*
 * Holds a video's URL, filename and optional file locations; creationDate defaults to the epoch
 * milliseconds at construction.
 */
package app.ads3

import java.io.File

data class VideoAsset(
    val url: String,
    val filename: String,
    val localFile: File?,
    val directory: File?,
    val creationDate: Long = System.currentTimeMillis(),
    val queueFilePath: String = "",
    var expectedFileSize: Long = 0
)
