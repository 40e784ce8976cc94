// Stand-in for Guava's ListenableFuture (com.google.common.util.concurrent, renamed by R8): only the members this app calls.
package async

import java.util.concurrent.Executor
import java.util.concurrent.Future

/** A future that runs listeners when it completes. */
interface ObservableFuture : Future<Any?> {
    fun addListener(listener: Runnable, executor: Executor)
}
