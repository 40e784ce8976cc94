// Stand-in for WorkManager's ListenableWorker (androidx.work:work-runtime): only the members this app calls.
package androidx.work

import android.content.Context
import com.google.common.util.concurrent.ListenableFuture
import futures.SettableResult

/** A unit of background work run by WorkManager. */
abstract class ListenableWorker(val applicationContext: Context?) {

    /** Foreground info for long-running work; plain workers have none and fail the future. */
    open fun getForegroundInfoAsync(): ListenableFuture<*> {
        val future = SettableResult()
        future.setException(IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for `getForegroundInfoAsync()`"))
        return future
    }

    /** The outcome of a worker run. */
    abstract class Result internal constructor() {
        /**
         * Holds no output Data, unlike the library's Success.
         */
        class Success : Result()
        class Retry : Result()
        class Failure : Result()

        companion object {
            @JvmStatic
            fun success(): Result = Success()

            @JvmStatic
            fun retry(): Result = Retry()

            @JvmStatic
            fun failure(): Result = Failure()
        }
    }
}
