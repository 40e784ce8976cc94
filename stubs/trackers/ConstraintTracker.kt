// Stand-in for WorkManager's ConstraintTracker (androidx.work:work-runtime, renamed): only the members this app calls.
package trackers

/** Tracks one constraint (network, battery...); [currentState] is its latest state. */
open class ConstraintTracker(var currentState: Any?)
