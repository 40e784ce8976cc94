// Stand-in for WorkManager's ExecutionListener (androidx.work:work-runtime, renamed): only the members this app calls.
package worker

import identity.WorkId

/** Told when a run of a work item finished, and whether it needs rescheduling. */
fun interface ExecutionListener {
    fun onExecuted(id: WorkId, needsReschedule: Boolean)
}
