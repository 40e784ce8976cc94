// Stand-in for RxAndroid's AndroidSchedulers.mainThread() (io.reactivex.rxjava3:rxandroid, decompiled under the package
// `mainthread`): only the members this app calls.
package mainthread

import android.os.Handler
import android.os.Looper
import schedulers.Scheduler

object MainThreadSchedulers {
    private val main = Scheduler { Handler(Looper.getMainLooper()).post(it) }

    /** Runs work on the main thread's looper. */
    @JvmStatic
    fun main(): Scheduler = main
}
