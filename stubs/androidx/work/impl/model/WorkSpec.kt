// Stand-in for WorkManager's WorkSpec (androidx.work:work-runtime): only the members this app calls.
package androidx.work.impl.model

/** The stored description of one work item: its id and the generation of its current version. */
class WorkSpec(val id: String, val generation: Int = 0)

/** The id plus generation of [this] spec, as WorkManager's schedulers key their runs. */
fun WorkSpec.generationalId(): WorkGenerationalId = WorkGenerationalId(id, generation)
