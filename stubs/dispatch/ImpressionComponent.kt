// Stand-in for an R8-merged Runnable lambda group of the image viewer (decompiled as dispatch.ImpressionComponent):
// only the members this app calls.
package dispatch

/** Kind 2 runs [target] (a `() -> Any?`); the other kinds of the group are not used by this app. */
class ImpressionComponent(val kind: Int, val target: Any?) : Runnable {
    override fun run() {
        if (kind == 2) (target as Function0<*>).invoke()
    }
}
