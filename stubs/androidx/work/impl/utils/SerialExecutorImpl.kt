// Stand-in for WorkManager's SerialExecutorImpl (androidx.work:work-runtime): only the members this app calls.
package androidx.work.impl.utils

import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Runs the tasks given to [execute] one after another on [executor]; [scheduleNext] hands over the next one. */
class SerialExecutorImpl(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null
    private val lock = Any()

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.add(Runnable {
                try {
                    command.run()
                } finally {
                    scheduleNext()
                }
            })
            if (active == null) scheduleNext()
        }
    }

    fun scheduleNext() {
        synchronized(lock) {
            active = tasks.poll()
            active?.let { executor.execute(it) }
        }
    }
}
