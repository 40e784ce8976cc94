// Stand-in for Chartboost SDK video-player internals (com.chartboost:chartboost-sdk 9.8.3, decompiled into app.ads3 as
// VideoPlayer, ProgressSinkImpl and PackageUtils): only the members this app calls (app.media.PreparedListener kind 1).
package app.ads3

import android.media.MediaPlayer
import android.view.SurfaceView
import android.view.ViewGroup

/** Plays an ad video from its cache into [surface]; starts by itself once prepared when [autoPlay]. */
class VideoPlayer(var surface: SurfaceView? = null, var player: MediaPlayer? = null) {
    var progressSink: ProgressSinkImpl? = null
    var prepared = false
    var autoPlay = false
    var cacheManager: CacheState? = null
    var isPlaying = false
        private set

    /** Size of the cached video file and the buffering threshold derived from it. */
    class CacheState(val fileSize: Long) {
        var threshold: Float = 0f
    }

    fun startPlayback() {
        val mp = player ?: return
        if (!prepared) return
        mp.start()
        isPlaying = true
    }
}

/** Receives the video's duration (ms) for the progress display. */
class ProgressSinkImpl {
    var durationMillis: Int = 0
        private set

    fun setDuration(duration: Int) {
        durationMillis = duration
    }
}

object PackageUtils {
    /** Sizes [surface] to fit a [videoWidth]x[videoHeight] video inside [width]x[height], keeping its aspect. */
    @JvmStatic
    fun resizeSurface(surface: SurfaceView?, videoWidth: Int, videoHeight: Int, width: Int, height: Int) {
        if (surface == null || videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) return
        val scale = minOf(width.toFloat() / videoWidth, height.toFloat() / videoHeight)
        val params = surface.layoutParams ?: ViewGroup.LayoutParams(0, 0)
        params.width = (videoWidth * scale).toInt()
        params.height = (videoHeight * scale).toInt()
        surface.layoutParams = params
    }
}
