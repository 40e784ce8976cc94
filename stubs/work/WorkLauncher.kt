// Stand-in for WorkManager's WorkLauncher (androidx.work:work-runtime, renamed): only the members this app calls.
package work

/** Starts and stops the work a [WorkToken] stands for. */
interface WorkLauncher {
    /** [reason] is one of WorkInfo's stop reasons (3 = timeout... as the caller passes it). */
    fun stopWork(token: WorkToken, reason: Int)
}
