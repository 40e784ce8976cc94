// Stand-in for WorkManager's in-process run record (androidx.work:work-runtime, renamed): only the members this app calls.
package worker

import androidx.work.impl.model.WorkSpec

/** One scheduled run of the work [spec] describes. */
class ScheduledRun(val spec: WorkSpec)
