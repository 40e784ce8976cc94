// Stand-in for WorkManager's in-process scheduler (androidx.work:work-runtime, renamed): only the members this app calls.
package worker

import androidx.work.impl.ExecutionListener

/** The listeners told when a run ends, guarded by [lock]; nothing here registers a run, so there is none to get or remove. */
class TaskScheduler {
    val lock = Any()
    val listeners: MutableList<ExecutionListener> = ArrayList()

    fun getRun(id: String): ScheduledRun? = null

    fun removeRun(id: String): ScheduledRun? = null

    companion object {
        @JvmField
        val TAG: String? = "Processor"
    }
}
