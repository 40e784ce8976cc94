package app.ads

class CombinedTask(
    private val combinedRunnable: BothCompletedGate,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (kind == 0) {
            // Marks the first half done and runs the action once both halves are done
            synchronized(combinedRunnable.lock) {
                // The flag check under the lock makes a repeat call a no-op, so the action runs at
                // most once from this path even if run twice.
                if (!combinedRunnable.firstDone) {
                    combinedRunnable.firstDone = true
                    if (combinedRunnable.firstDone && combinedRunnable.secondDone) {
                        combinedRunnable.onBothCompleted.run()
                    }
                }
            }
        } else {
            // Any non-zero kind marks the other half through the gate's own method.
            combinedRunnable.markDone()
        }
    }
}
