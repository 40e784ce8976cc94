// Stand-in for WorkManager's WorkGenerationalId (androidx.work:work-runtime): only the members this app calls.
package androidx.work.impl.model

/** A work id together with the generation of the spec it was made from. */
data class WorkGenerationalId(val workSpecId: String, val generation: Int)
