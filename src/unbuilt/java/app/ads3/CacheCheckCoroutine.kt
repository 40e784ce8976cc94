package app.ads3

import util.AnalyticsLogger

suspend fun checkCache(manager: VideoCacheManager) {
    // Give the download time to progress before checking the cache
    OmValidator.waitFor(1500)

    // A missing cache file counts as zero bytes, so the file only matches the expected size once
    // data has arrived.
    val currentFileLength = manager.fileCache.value?.content?.length() ?: 0L
    val fileSize = manager.fileSize
    if (currentFileLength == fileSize) {
        // Complete video is cached and available
        manager.resetPlayer()
    } else {
        // Video is still downloading
        val delta = (currentFileLength - manager.baselineLength).toFloat() / fileSize
        // Example: baseline 0, 60 KB cached of 4 MB gives about 0.015, which is above the default
        // 0.01, so the player restarts.
        if (delta > manager.threshold) {
            // Video is making decent progress
            manager.resetPlayer()
        } else {
            // Timer to watch streaming progress
            manager.checkJob = AnalyticsLogger.launch(AnalyticsLogger.scope(manager.coroutineDispatcher)) {
                // Re-enters the same check after another wait. The job is kept so resetPlayer can
                // cancel the loop.
                checkCache(manager)
            }
        }
    }
}
