// Stand-in for AndroidX Navigation lookups (androidx.navigation:navigation-runtime): only the members this app calls.
package androidx.navigation

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import java.util.WeakHashMap

/** Finds the NavController set on a view or on one of its parents. */
object Navigation {
    /**
     * Unlike AndroidX, which keeps the controller as a tag on the view, this stub keeps it in a
     * weak map, so View.getTag does not see it.
     */
    private val controllers = WeakHashMap<View, NavController>()

    @JvmStatic
    fun findNavController(view: View): NavController =
        findViewNavController(view) ?: throw IllegalStateException("View $view does not have a NavController set")

    @JvmStatic
    fun findNavController(activity: Activity, @IdRes viewId: Int): NavController {
        val view = activity.findViewById<View>(viewId) ?: throw IllegalArgumentException("ID does not reference a View inside this Activity")
        return findViewNavController(view) ?: throw IllegalStateException("Activity $activity does not have a NavController set on $viewId")
    }

    @JvmStatic
    fun setViewNavController(view: View, controller: NavController?) {
        if (controller == null) controllers.remove(view) else controllers[view] = controller
    }

    private fun findViewNavController(view: View): NavController? {
        var current: Any? = view
        while (current is View) {
            controllers[current]?.let { return it }
            current = current.parent
        }
        return null
    }
}

fun View.findNavController(): NavController = Navigation.findNavController(this)

fun Activity.findNavController(@IdRes viewId: Int): NavController = Navigation.findNavController(this, viewId)
