// Stand-in for RxJava's missing-onError handler (Functions.ON_ERROR_MISSING of io.reactivex.rxjava3, decompiled as
// events.EventLogger.instance; not the app's analytics logger): only the members this app calls.
package events

import android.util.Log

object EventLogger {
    /** An error nobody handles: logged, then thrown as RxJava does (OnErrorNotImplementedException). */
    @JvmField
    val instance: (Throwable) -> Unit = { error ->
        Log.e("RxJava", "The exception was not handled due to missing onError handler in the subscribe() method call.", error)
        throw RuntimeException("The exception was not handled due to missing onError handler in the subscribe() method call.", error)
    }
}
