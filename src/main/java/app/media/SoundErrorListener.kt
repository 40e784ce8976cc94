package app.media

import android.media.MediaPlayer

/**
 * Error listener of AirHornPlayer's MediaPlayer: when the sound cannot be streamed, [onError] runs
 * (the item fragment's retry of the horn) and the error counts as handled.
 */
class SoundErrorListener(val player: AirHornPlayer, val onError: Runnable) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        onError.run()
        // Returning true marks the error handled, so MediaPlayer does not also call its completion
        // listener.
        return true
    }
}
