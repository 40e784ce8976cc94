// Stand-in for WorkManager's periodic work request, its unique-work policy and Worker (androidx.work:work-runtime):
// only the members this app calls.
package androidx.work

import android.content.Context
import java.util.UUID
import java.util.concurrent.TimeUnit

/** What to do when unique periodic work of the same name already exists. */
enum class ExistingPeriodicWorkPolicy { REPLACE, KEEP, UPDATE, CANCEL_AND_REENQUEUE }

/** Runs [workerClass] every [intervalMillis], the first time after [initialDelayMillis]. */
class PeriodicWorkRequest private constructor(
    val id: UUID,
    val workerClass: Class<out ListenableWorker>,
    val intervalMillis: Long,
    val initialDelayMillis: Long,
    val inputData: Data,
) {
    class Builder(
        private val workerClass: Class<out ListenableWorker>,
        repeatInterval: Long,
        repeatIntervalTimeUnit: TimeUnit,
    ) {
        /**
         * No minimum interval here; WorkManager raises intervals under 15 minutes to 15 minutes.
         */
        private val intervalMillis = repeatIntervalTimeUnit.toMillis(repeatInterval)
        private var initialDelayMillis = 0L
        private var inputData = Data.EMPTY

        fun setInitialDelay(duration: Long, timeUnit: TimeUnit) = apply { initialDelayMillis = timeUnit.toMillis(duration) }

        fun setInputData(inputData: Data) = apply { this.inputData = inputData }

        fun build() = PeriodicWorkRequest(UUID.randomUUID(), workerClass, intervalMillis, initialDelayMillis, inputData)
    }
}

/** What a worker receives: its id and input. */
class WorkerParameters(val id: UUID, val inputData: Data)

/** Work done synchronously in [doWork]. */
abstract class Worker(context: Context, private val workerParams: WorkerParameters) : ListenableWorker(context) {
    val inputData: Data
        get() = workerParams.inputData

    abstract fun doWork(): Result
}
