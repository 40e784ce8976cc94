package app.ads

class CombinedTask(
    private val gate: BothCompletedGate,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (kind == 0) {
            // Marks the first half done and runs the action once both halves are done
            synchronized(gate.lock) {
                // The flag check under the lock makes a repeat call a no-op, so the action runs at
                // most once from this path even if run twice.
                if (!gate.firstDone) {
                    gate.firstDone = true
                    if (gate.firstDone && gate.secondDone) {
                        gate.onBothCompleted.run()
                    }
                }
            }
        } else {
            // Any non-zero kind marks the other half through the gate's own method.
            gate.markDone()
        }
    }
}
