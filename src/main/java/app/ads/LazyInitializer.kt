package app.ads

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The threads of the CPU blur (one per core), made on first use.
 */
object LazyInitializer {
    /**
     * The floor keeps newFixedThreadPool from receiving zero, which it rejects.
     */
    val threadCount: Int = Runtime.getRuntime().availableProcessors().coerceAtLeast(1)

    val executor: ExecutorService by lazy { Executors.newFixedThreadPool(threadCount) }
}
