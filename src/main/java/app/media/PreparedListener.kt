/*
 * Handles MediaPlayer preparation in two modes chosen by kind. Kind 0 calls target as a
 * no-argument function. Any other kind treats target as a VideoPlayer: it resizes the surface to
 * the video size, passes the duration to the progress sink, marks the player prepared, sets a
 * cache threshold from the file size and duration, and starts playback if autoPlay is set.
 */
package app.media

import android.media.MediaPlayer
import app.ads3.ProgressSinkImpl
import app.ads3.PackageUtils
import app.ads3.VideoPlayer

class PreparedListener(val target: Any, val kind: Int) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        when (kind) {
            0 -> (target as Function0<*>).invoke()
            else -> {
                val player = target as VideoPlayer
                val duration = mp.duration

                val w = player.surface?.width ?: 0
                val h = player.surface?.height ?: 0

                player.player?.let { p ->
                    val vh = p.videoHeight
                    val vw = player.player?.videoWidth ?: 1
                    PackageUtils.resizeSurface(
                        player.surface,
                        vw,
                        vh,
                        w,
                        h
                    )
                }

                (player.progressSink as ProgressSinkImpl?)?.setDuration(duration)
                player.prepared = true

                // Derive the threshold from the file size and the duration
                player.cacheManager?.let { cmgr ->
                    val size = cmgr.fileSize
                    // Skipped when the size or the duration is zero or negative. For example,
                    // 50,000,000 bytes over 120,000 ms gives mb 50, minutes 2 and factor 0.05, so
                    // threshold is 0.05 / 0.015 ≈ 3.33, and the stored value is 3.33 / 400 ≈
                    // 0.0083.
                    if (size > 0 && duration > 0) {
                        val mb = size.toFloat() / 1_000_000f
                        val minutes = duration.toFloat() / 60_000f
                        val factor = mb / 1000f
                        val threshold = factor / (minutes * 0.0075f)
                        cmgr.threshold = threshold / (mb * 8)
                    }
                }

                if (player.autoPlay) {
                    player.startPlayback()
                }
            }
        }
    }
}
