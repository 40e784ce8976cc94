// Stand-in for RxJava's Scheduler and Schedulers.io() (io.reactivex.rxjava3, decompiled under the package `schedulers`):
// only the members this app calls.
package schedulers

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

/** Runs work somewhere. */
fun interface Scheduler {
    fun schedule(run: Runnable)
}

object WorkSchedulers {
    private val ioThreads = Executors.newCachedThreadPool(ThreadFactory { r ->
        Thread(r, "RxCachedThreadScheduler").apply { isDaemon = true }
    })

    /** Background threads for blocking I/O. */
    @JvmField
    val io: Scheduler = Scheduler { ioThreads.execute(it) }
}
