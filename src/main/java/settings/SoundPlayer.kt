package settings

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

/**
 * App-wide singleton of the data module that plays the app's short raw sounds (the lie detector
 * repeats its sound every 50 ms while the finger is held). Each sound is loaded into the pool once.
 */
class SoundPlayer(val context: Context) {

    /**
     * With one stream, at most one sound plays at a time.
     */
    private val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(1)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()

    private val soundIds = HashMap<Int, Int>()

    fun playSound(rawRes: Int) {
        // load is asynchronous, so the first play of a sound may be silent until loading finishes.
        val soundId = soundIds.getOrPut(rawRes) { soundPool.load(context, rawRes, 1) }
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
    }
}
