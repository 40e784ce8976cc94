// Stand-in for AndroidX Lifecycle's DispatchQueue enqueue path (androidx.lifecycle, renamed by R8): only the members this app calls.
package androidx.lifecycle

import java.util.ArrayDeque
import java.util.Queue

/** Queue of runnables held back while a lifecycle is paused: [d] is the queue, [a] drains it. */
class h_2 {
    @JvmField
    val d: Queue<Runnable> = ArrayDeque()

    var paused = false

    fun a() {
        if (paused) return
        while (true) {
            val next = d.poll() ?: break
            next.run()
        }
    }
}
