// Stand-in for AndroidX Lifecycle's DispatchQueue enqueue path (androidx.lifecycle, renamed by R8): only the members this app calls.
package androidx.lifecycle

import java.util.ArrayDeque
import java.util.Queue

/** Queue of runnables for a lifecycle dispatch: [d] is the queue, [a] drains it (this stand-in is never paused). */
class h_2 {
    @JvmField
    val d: Queue<Runnable> = ArrayDeque()

    fun a() {
        while (true) {
            val next = d.poll() ?: break
            next.run()
        }
    }
}
