package app.ads3

import android.media.MediaPlayer
import com.inmobi.media.L8

/**
 * A [MediaPlayer.OnCompletionListener] that uses a single [kind] discriminator to route the
 * completion callback to the correct owner type.
 *
 * [kind] == 0: the target is a [VideoPlayer].
 * Any other [kind]: the target is an [L8]; delegates to [L8.a].
 */
class PlaybackCompletionListener(
    private val target: Any,
    private val kind: Int
) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(mp: MediaPlayer) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind 0 is paired with a target that is not
                // a VideoPlayer.
                val player = target as VideoPlayer
                // Playback that stops within the last 5% of the duration counts as finished.
                val criticalPosition = mp.duration - (mp.duration * 0.05)
                if (player.playbackPosition >= criticalPosition) {
                    (player.callback as PlayerCallbackHandler?)?.onVideoFinished()
                } else {
                    // Earlier completion is routed to the player as premature instead of
                    // signalling finished.
                    player.onPrematureCompletion()
                }
            }
            else -> {
                val renderer = target as L8
                L8.a(renderer, mp)
            }
        }
    }
}
