// Stand-in for koin-android's AndroidLogger (io.insert-koin:koin-android, decompiled under the name logger.AppLogger):
// a Koin logger writing to logcat; only the members this app calls.
package logger

import android.util.Log
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.core.logger.MESSAGE

/** Koin's log lines go to logcat under the tag "[Koin]"; [kind] 0 logs from INFO up. */
class AppLogger(val kind: Int) : Logger(if (kind == 0) Level.INFO else Level.ERROR) {
    override fun display(level: Level, msg: MESSAGE) {
        when (level) {
            Level.DEBUG -> Log.d("[Koin]", msg)
            Level.INFO -> Log.i("[Koin]", msg)
            Level.WARNING -> Log.w("[Koin]", msg)
            Level.ERROR -> Log.e("[Koin]", msg)
            else -> Log.e("[Koin]", msg)
        }
    }
}
