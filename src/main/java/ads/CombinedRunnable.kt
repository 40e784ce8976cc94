package ads

/**
 * Runs the action once both of its two tasks have reported done.
 */
class CombinedRunnable(private val action: () -> Unit) {
    private var done = 0

    @Synchronized
    fun onTaskDone() {
        // Synchronized so that concurrent calls both count; calls past the second never rerun the
        // action.
        done++
        if (done == 2) action()
    }
}
