// Stand-in for WorkManager (androidx.work:work-runtime): only the members this app calls.
package androidx.work

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

/**
 * Keeps unique periodic work by name and runs it: the first run after the request's initial delay,
 * then once per interval, until cancelled. Runs are posted to the main looper, so under Robolectric
 * a test runs them by advancing the clock.
 */
class WorkManager private constructor(private val context: Context) {
    private val handler = Handler(Looper.getMainLooper())
    private val unique = LinkedHashMap<String, Scheduled>()

    private inner class Scheduled(val request: PeriodicWorkRequest) : Runnable {
        // Runs the worker on the main looper, unlike WorkManager, which uses a background
        // executor.
        override fun run() {
            try {
                val worker = request.workerClass
                    .getConstructor(Context::class.java, WorkerParameters::class.java)
                    .newInstance(context, WorkerParameters(request.id, request.inputData)) as Worker
                worker.doWork()
            } catch (e: Exception) {
                Log.e("WM-WorkManager", "Work ${request.workerClass.name} failed", e)
            }
            handler.postDelayed(this, request.intervalMillis)
        }
    }

    fun enqueueUniquePeriodicWork(
        uniqueWorkName: String,
        existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy,
        periodicWork: PeriodicWorkRequest,
    ) {
        val existing = unique[uniqueWorkName]
        if (existing != null) {
            // UPDATE and CANCEL_AND_REENQUEUE both replace the existing schedule here.
            if (existingPeriodicWorkPolicy == ExistingPeriodicWorkPolicy.KEEP) return
            handler.removeCallbacks(existing)
        }
        val scheduled = Scheduled(periodicWork)
        unique[uniqueWorkName] = scheduled
        handler.postDelayed(scheduled, periodicWork.initialDelayMillis)
    }

    fun cancelUniqueWork(uniqueWorkName: String) {
        unique.remove(uniqueWorkName)?.let { handler.removeCallbacks(it) }
    }

    /** The request scheduled under [uniqueWorkName], or null (for tests and diagnostics). */
    fun getScheduledRequest(uniqueWorkName: String): PeriodicWorkRequest? = unique[uniqueWorkName]?.request

    companion object {
        private var instance: WorkManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): WorkManager {
            val appContext = context.applicationContext ?: context
            // A new application (as each Robolectric test makes) gets a new instance.
            return instance?.takeIf { it.context === appContext } ?: WorkManager(appContext).also { instance = it }
        }
    }
}
