// Stand-in for WorkManager's in-process scheduler (androidx.work:work-runtime, renamed): only the members this app calls.
package worker

/** Keeps the current run of each work id and the listeners told when a run ends; guarded by [lock]. */
class TaskScheduler {
    val lock = Any()
    val listeners: MutableList<ExecutionListener> = ArrayList()
    private val runs = HashMap<String, ScheduledRun>()

    fun getRun(id: String): ScheduledRun? = runs[id]

    fun removeRun(id: String): ScheduledRun? = runs.remove(id)

    companion object {
        @JvmField
        val TAG: String? = "Processor"
    }
}
