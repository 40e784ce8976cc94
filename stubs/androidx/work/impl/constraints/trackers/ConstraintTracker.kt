// Stand-in for WorkManager's ConstraintTracker (androidx.work:work-runtime): only the members this app calls.
package androidx.work.impl.constraints.trackers

/** Tracks one constraint (network, battery...); [currentState] is its latest state. */
open class ConstraintTracker(var currentState: Any?)
