// Stand-in for WorkManager's StartStopToken (androidx.work:work-runtime, renamed): only the members this app calls.
package work

/** Names one started run of a work item. */
class WorkToken(val id: String)
