// Stand-in for WorkManager's StartStopToken (androidx.work:work-runtime): only the members this app calls.
package androidx.work.impl

/** Names one started run of a work item. */
class StartStopToken(val id: String)
