// Stand-in for AndroidX concurrent-futures SettableFuture (renamed by R8): only the members this app calls.
package futures

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * A future completed from outside: [set], [setException], [setFuture] (takes over another future's
 * result) or [cancel]. [value] is null while pending, a [CancelledState] once cancelled, else the outcome.
 */
class SettableResult : ListenableFuture<Any?> {
    @Volatile
    var value: Any? = null
        private set

    private val done = CountDownLatch(1)
    private val listeners = ArrayList<Pair<Runnable, Executor>>()

    private class Failure(val error: Throwable)
    private class Delegating(val future: ListenableFuture<*>)
    private object NullResult

    fun set(result: Any?): Boolean = complete(result ?: NullResult, fromDelegate = false)

    fun setException(error: Throwable): Boolean = complete(Failure(error), fromDelegate = false)

    fun setFuture(future: ListenableFuture<*>): Boolean {
        synchronized(this) {
            val current = value
            if (current != null) {
                if (current is CancelledState) future.cancel(current.interrupt)
                return false
            }
            value = Delegating(future)
        }
        future.addListener(Runnable {
            val outcome: Any = try {
                future.get() ?: NullResult
            } catch (e: CancellationException) {
                CancelledState(false, e)
            } catch (e: ExecutionException) {
                Failure(e.cause ?: e)
            }
            complete(outcome, fromDelegate = true)
        }, Executor { it.run() })
        return true
    }

    private fun complete(outcome: Any, fromDelegate: Boolean): Boolean {
        val toRun: List<Pair<Runnable, Executor>>
        synchronized(this) {
            val current = value
            if (current != null && !(fromDelegate && current is Delegating)) return false
            value = outcome
            toRun = ArrayList(listeners)
            listeners.clear()
        }
        done.countDown()
        // An executor that throws here stops the remaining listeners. The AndroidX future logs
        // such a RuntimeException and runs the rest.
        toRun.forEach { (listener, executor) -> executor.execute(listener) }
        return true
    }

    override fun addListener(listener: Runnable, executor: Executor) {
        synchronized(this) {
            if (!isDone) {
                listeners.add(listener to executor)
                return
            }
        }
        executor.execute(listener)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        val current = value
        if (current is Delegating) current.future.cancel(mayInterruptIfRunning)
        return complete(CancelledState(mayInterruptIfRunning, null), fromDelegate = current is Delegating)
    }

    override fun isCancelled(): Boolean = value is CancelledState

    override fun isDone(): Boolean = value != null && value !is Delegating

    override fun get(): Any? {
        done.await()
        return outcome()
    }

    override fun get(timeout: Long, unit: TimeUnit): Any? {
        if (!done.await(timeout, unit)) throw TimeoutException()
        return outcome()
    }

    private fun outcome(): Any? = when (val current = value) {
        is CancelledState -> throw CancellationException("Task was cancelled.")
        is Failure -> throw ExecutionException(current.error)
        NullResult -> null
        else -> current
    }
}
