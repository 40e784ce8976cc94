package app.ads3

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

/**
 * Watches how much of a video asset has been cached and restarts the player
 * from the cached file once enough of it is available.
 *
 * @param videoAsset Asset whose expected file size drives the cache checks.
 * @param prefsProvider Passed on to the cached file of the asset.
 */
class VideoCacheManager(
    videoAsset: VideoAsset,
    val listener: VideoPlayer,
    prefsProvider: SharedPrefsProvider,
    val coroutineDispatcher: CoroutineDispatcher
) {
    /** Share of the file that must arrive between checks before the player is restarted. */
    var threshold: Float = 0.01f

    /** The expected file size of the downloading video asset. */
    val fileSize: Long = videoAsset.expectedFileSize

    /**
     * Cached length at the last restart; resetPlayer sets it back to zero. The progress share is
     * measured from it.
     */
    var baselineLength: Long = 0L

    /** Lazily opened cache file of the video asset. */
    val fileCache: Lazy<CachedData?> = lazy {
        ChainCallbackList(
            RandomAccessFileCreator,
            videoAsset,
            TempHelper(),
            prefsProvider
        )
    }

    var checkJob: Job? = null

    /**
     * Stops the cache checks, resets the media player and prepares it again
     * to play from the cached file.
     */
    fun resetPlayer() {
        baselineLength = 0
        // Stops any pending checkCache loop so it cannot restart the player a second time.
        checkJob?.cancel()
        checkJob = null

        //stop the mediaPlayer, Reset is default, and prepare to play from cached file
        listener.isResetting = true
        listener.mediaPlayer?.reset()
        listener.clearSurface()
        listener.mediaPlayer?.prepareAsync()

        //Disable the player
        listener.controller?.let { view ->
            (view as VideoControllerImpl).stateHolder.setEnabled(false)
        }
    }
}
