/*
 * Runs the wrapped callback whatever the kind. Only kind 0 tolerates a null callback, and kind 2
 * also logs a success message.
 */
package app.ads

import android.util.Log

class KindedTask(
    private val callback: Runnable?,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                Log.d("TAG::", "initMobileAds success: ")
                callback!!.run()
            }

            4 -> {
                callback!!.run()
            }

            1, 3 -> callback!!.run()
            0 -> callback?.run()
            else -> callback!!.run()
        }
    }
}
