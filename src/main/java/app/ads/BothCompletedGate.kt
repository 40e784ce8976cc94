/*
 * Gates a task on two volatile flags, which are checked and set under one shared lock.
 */
package app.ads

import app.runtime.DispatchTask

/**
 * Runs [onBothCompleted] once both steps have been marked done.
 */
class BothCompletedGate(val onBothCompleted: DispatchTask) { 
    @Volatile
    var firstDone = false

    @Volatile
    var secondDone = false

    val lock = Any()

    fun markDone() {
        synchronized(lock) {
            // A repeat call returns here, so the task runs at most once per gate.
            if (secondDone) return  
            secondDone = true

            if (firstDone && secondDone) {
                onBothCompleted.run()
            }
        }
    }
}
