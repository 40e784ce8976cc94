// Stand-in for WorkManager's WorkForegroundRunnable (androidx.work:work-runtime): only the members this app calls.
package androidx.work.impl.utils

import androidx.work.ListenableWorker
import futures.SettableResult

/** Asks [worker] for its foreground info unless [future] was cancelled first. */
class WorkForegroundRunnable(val future: SettableResult, val worker: ListenableWorker)
