// Stand-in for WorkManager's Logger (androidx.work:work-runtime): only the members this app calls.
package androidx.work

import android.util.Log

/** WorkManager's logger; debug lines go to logcat. */
open class Logger {
    open fun debug(tag: String?, message: String) {
        Log.d(tag, message)
    }

    companion object {
        private val instance = Logger()

        @JvmStatic
        fun get(): Logger = instance
    }
}
