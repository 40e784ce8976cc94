/*
 * Streams a sound from DataHost.baseUrl plus "sound-data/main/" and the given path, with an
 * Authorization token header and an Accept header asking for the raw file. Errors reach
 * callbackError through SoundErrorListener. Once the sound is prepared, PreparedListener in kind 0
 * calls callback as a no-argument function.
 */
package app.media

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import app.fragment.callback.PlayHornAction
import app.fragment.callback.SoundSetCompletedReference
import storage.AuthenticationPreferences
import viewmodel.DataHost

class AirHornPlayer(val context: Context) {
    var player: MediaPlayer? = null
    /**
     * Read once at construction, so a token changed later is not sent by this instance.
     */
    val authToken = AuthenticationPreferences(context).getToken()

    fun play(path: String, callback: SoundSetCompletedReference, callbackError: PlayHornAction) {
        // Each call releases the previous MediaPlayer and creates a new one.
        player?.release()
        player = MediaPlayer()
        player?.setAudioStreamType(AudioManager.STREAM_MUSIC)

        player?.setOnErrorListener(SoundErrorListener(this, callbackError))

        val url = DataHost.baseUrl + "sound-data/main/$path"
        val headers = hashMapOf(
            "Accept" to "application/vnd.github.v3.raw",
            "Authorization" to "token $authToken"
        )
        player?.setDataSource(context, android.net.Uri.parse(url), headers)

        player?.prepareAsync()
        player?.setOnPreparedListener(PreparedListener(callback, 0))
    }
}
