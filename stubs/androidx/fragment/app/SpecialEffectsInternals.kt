// Stand-in for AndroidX Fragment's special-effects internals (androidx.fragment:fragment): SpecialEffectsController
// and its Operation, DefaultSpecialEffectsController with its effect infos, FragmentTransitionImpl; only the members
// this app calls.
package androidx.fragment.app

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

/** Runs the operations of one fragment container. */
abstract class SpecialEffectsController(@JvmField val container: ViewGroup) {
    /** One pending change to a fragment's view inside a container: show it ([finalVisibility] VISIBLE) or hide it. */
    open class Operation(val view: View?, val finalVisibility: Int)
}

/** The controller that runs a container's operations with animations and transitions. */
class DefaultSpecialEffectsController(container: ViewGroup) : SpecialEffectsController(container) {

    /** An animation or transition effect running for one operation; [completeSpecialEffect] is called when it ends (nothing here tracks completion). */
    open class SpecialEffectsInfo(val operation: Operation) {
        fun completeSpecialEffect() {}
    }

    /** The animation effect of an operation. */
    class AnimationInfo(operation: Operation) : SpecialEffectsInfo(operation)

    /** The transition effect of an operation. */
    class TransitionInfo(operation: Operation) : SpecialEffectsInfo(operation)

    companion object {
        /** Applies the operation's final state to its view. */
        @JvmStatic
        fun applyContainerChanges(operation: Operation) {
            // This stub only sets the visibility; AndroidX also takes the view out of its
            // container when the fragment is removed.
            operation.view?.visibility = operation.finalVisibility
        }
    }
}

/** Framework transition helper. */
open class FragmentTransitionImpl {
    companion object {
        /** Puts the screen bounds of [view] into [rect]. */
        @JvmStatic
        fun getBoundsOnScreen(rect: Rect, view: View) {
            if (!view.isLaidOut) return
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            rect.set(location[0], location[1], location[0] + view.width, location[1] + view.height)
        }
    }
}
