// Stand-in for WorkManager's WorkGenerationalId (androidx.work:work-runtime, renamed): only the members this app calls.
package identity

/** A work id together with the generation of the spec it was made from. */
data class WorkId(val id: String, val generation: Int)
