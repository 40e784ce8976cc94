// Stand-in for WorkManager's WorkerWrapper (androidx.work:work-runtime): only the members this app calls.
package androidx.work.impl

import futures.SettableResult

/** Runs one worker; [resultFuture] completes with the worker's result or is cancelled when the work stops. */
class WorkerWrapper {
    val resultFuture = SettableResult()
}
