// Stand-in for AndroidX Fragment's special-effects internals (androidx.fragment:fragment, classes renamed by R8:
// SpecialEffectsController.Operation = s1_2, DefaultSpecialEffectsController = k_2, its effect infos = g_2/f_2,
// the transition-effect holder = h_2, FragmentTransitionImpl = l1_2): only the members this app calls.
package androidx.fragment.app

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/** One pending change to a fragment's view inside a container: show it ([finalVisibility] VISIBLE) or hide it. */
open class s1_2(val view: View?, val finalVisibility: Int)

/** Runs the operations of one fragment container. */
class k_2(@JvmField val a: ViewGroup) {
    companion object {
        /** Applies the operation's final state to its view. */
        @JvmStatic
        fun a(operation: s1_2) {
            operation.view?.visibility = operation.finalVisibility
        }
    }
}

/** An animation or transition effect running for one operation; [a] is called when it ends (nothing here tracks completion). */
open class g_2(val operation: s1_2) {
    fun a() {}
}

/** The animation effect of an operation. */
class f_2(operation: s1_2) : g_2(operation)

/** Holds the transition effect of a container; [a] gives the callback to run when the transition ends. */
class h_2(private val onEnd: Runnable?) {
    fun a(): Runnable? = onEnd
}

/** Framework transition helper. */
open class l1_2 {
    companion object {
        /** Puts the screen bounds of [view] into [rect]. */
        @JvmStatic
        fun g(rect: Rect, view: View) {
            if (!view.isLaidOut) return
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            rect.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
        }
    }
}
