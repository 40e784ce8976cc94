// Stand-in for WorkManager's ExecutionListener (androidx.work:work-runtime): only the members this app calls.
package androidx.work.impl

import androidx.work.impl.model.WorkGenerationalId

/** Told when a run of a work item finished, and whether it needs rescheduling. */
fun interface ExecutionListener {
    fun onExecuted(id: WorkGenerationalId, needsReschedule: Boolean)
}
