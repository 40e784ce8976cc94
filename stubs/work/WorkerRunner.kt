// Stand-in for WorkManager's WorkerWrapper (androidx.work:work-runtime, renamed): only the members this app calls.
package work

import futures.SettableResult

/** Runs one worker; [resultFuture] completes with the worker's result or is cancelled when the work stops. */
class WorkerRunner {
    val resultFuture = SettableResult()
}
