// Stand-in for WorkManager's WorkForegroundRunnable (androidx.work:work-runtime, renamed): only the members this app calls.
package foreground

import androidx.work.ListenableWorker
import futures.SettableResult

/** Asks [worker] for its foreground info unless [future] was cancelled first. */
class ForegroundTask(val future: SettableResult, val worker: ListenableWorker)
