// Stand-in for WorkManager's WorkLauncher (androidx.work:work-runtime): only the members this app calls.
package androidx.work.impl

/** Starts and stops the work a [StartStopToken] stands for. */
interface WorkLauncher {
    /** [reason] is one of WorkInfo's stop reasons (3 = timeout... as the caller passes it). */
    fun stopWork(token: StartStopToken, reason: Int)
}
