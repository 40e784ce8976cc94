/*
 * Routes MediaPlayer info callbacks by type: type 0 treats target as a VideoPlayer, and any other
 * type hands the call to L8.b with target cast to L8.
 */
package app.ads3

import android.media.MediaPlayer
import com.inmobi.media.L8

class VideoInfoListener(
    val target: Any,
    val type: Int
) : MediaPlayer.OnInfoListener {
    override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        return when (type) {
            0 -> {
                // Audio or video stopped playing because of an I/O error
                if (what == 804 || what == 805) {
                    if (extra == -1004) {
                        (target as VideoPlayer).onPlaybackError()
                    }
                }
                // Type 0 always reports the info as handled, whatever the codes were.
                true
            }
            else -> L8.b(target as L8, mp, what, extra)
        }
    }
}
