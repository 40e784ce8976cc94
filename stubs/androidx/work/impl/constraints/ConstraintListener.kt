// Stand-in for WorkManager's ConstraintListener (androidx.work:work-runtime): only the members this app calls.
package androidx.work.impl.constraints

/** Told each time a tracked constraint changes state. */
fun interface ConstraintListener {
    fun onConstraintChanged(state: Any?)
}
