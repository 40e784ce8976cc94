// Stand-in for AndroidX NavController (androidx.navigation:navigation-runtime): only the members this app calls.
package androidx.navigation

import android.content.Context
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.annotation.NavigationRes

/**
 * Keeps the back stack of destinations of a navigation graph. navigate() and popBackStack()
 * change the stack and the NavHostFragment then shows its top fragment (and any dialogs on it).
 */
open class NavController(val context: Context) {
    /** What shows the back stack: the NavHostFragment. */
    internal interface NavigatorHost {
        fun applyStack(old: List<NavBackStackEntry>, new: List<NavBackStackEntry>)
        fun startActivity(destination: NavDestination, args: Bundle?)
    }

    private var graphNode: NavGraph? = null
    private val backQueue = ArrayList<NavBackStackEntry>()
    internal var navigatorHost: NavigatorHost? = null
    private var enableOnBackPressed = false

    /** Pops the stack on a back press while there is more than one destination on it. */
    internal val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            popBackStack()
        }
    }

    open fun setGraph(@NavigationRes graphResId: Int, startDestinationArgs: Bundle?) =
        setGraph(NavInflater(context).inflate(graphResId), startDestinationArgs)

    open fun setGraph(graph: NavGraph, startDestinationArgs: Bundle?) {
        graphNode = graph
        if (backQueue.isEmpty()) navigateTo(graph, startDestinationArgs, null)
    }

    val currentDestination: NavDestination?
        get() = backQueue.lastOrNull()?.destination

    val currentBackStackEntry: NavBackStackEntry?
        get() = backQueue.lastOrNull()

    open fun navigate(@IdRes resId: Int) = navigate(resId, null)

    open fun navigate(@IdRes resId: Int, args: Bundle?) = navigate(resId, args, null)

    open fun navigate(@IdRes resId: Int, args: Bundle?, navOptions: NavOptions?) {
        val node = findDestination(resId) ?: throw IllegalArgumentException(
            "Navigation action/destination ${resourceName(resId)} cannot be found from the current destination $currentDestination"
        )
        // Unlike AndroidX, which applies the options' popUpTo, single-top and animation settings,
        // this stub ignores navOptions and pushes the entry as is.
        navigateTo(node, args, navOptions)
    }

    /** Goes back one destination; false when only the start destination is left. */
    open fun navigateUp(): Boolean = if (backQueue.size <= 1) false else popBackStack()

    open fun popBackStack(): Boolean =
        if (backQueue.isEmpty()) false else popBackStack(backQueue.last().destination.id, true)

    open fun popBackStack(@IdRes destinationId: Int, inclusive: Boolean): Boolean {
        val newStack = ArrayList(backQueue)
        if (!popUpTo(newStack, destinationId, inclusive)) return false
        apply(newStack)
        return true
    }

    /**
     * Only destination and graph ids resolve here; unlike AndroidX, which first looks for an
     * <action> on the current destination, this stub keeps no actions, so an action id makes
     * navigate throw.
     */
    private fun findDestination(@IdRes destinationId: Int): NavDestination? {
        val root = graphNode ?: return null
        if (root.id == destinationId) return root
        val current = backQueue.lastOrNull()?.destination ?: root
        val currentGraph = current as? NavGraph ?: current.parent ?: root
        return currentGraph.findNode(destinationId)
    }

    private fun navigateTo(node: NavDestination, args: Bundle?, navOptions: NavOptions?) {
        val newStack = ArrayList(backQueue)
        var destination = node
        var finalArgs = args
        while (destination is NavGraph) {
            finalArgs = destination.addInDefaultArgs(finalArgs)
            destination = destination.directChild(destination.startDestinationId) ?: throw IllegalArgumentException(
                "navigation destination ${resourceName(destination.startDestinationId)} is not a direct child of this NavGraph"
            )
        }
        val entryArgs = destination.addInDefaultArgs(finalArgs)
        when (destination.navigatorName) {
            ACTIVITY -> {
                apply(newStack)
                navigatorHost?.startActivity(destination, entryArgs)
                return
            }
            DIALOG -> {}
            // A screen destination closes the dialogs above it first.
            else -> while (newStack.isNotEmpty() && newStack.last().destination.navigatorName == DIALOG) newStack.removeAt(newStack.lastIndex)
        }
        newStack.add(NavBackStackEntry(destination, entryArgs))
        apply(newStack)
    }

    /** Pops [stack] down to [destinationId] (a destination or a graph); false if it is not on it. */
    private fun popUpTo(stack: ArrayList<NavBackStackEntry>, @IdRes destinationId: Int, inclusive: Boolean): Boolean {
        val index = stack.indexOfLast { it.destination.id == destinationId }
        val cut = if (index >= 0) {
            if (inclusive) index else index + 1
        } else {
            var first = stack.indexOfLast { it.destination.isIn(destinationId) }
            if (first < 0) return false
            while (first > 0 && stack[first - 1].destination.isIn(destinationId)) first--
            first
        }
        if (cut >= stack.size) return false
        while (stack.size > cut) stack.removeAt(stack.lastIndex)
        return true
    }

    /** Drops [entry] and what is above it, e.g. when its dialog was dismissed by the user. */
    internal fun popEntry(entry: NavBackStackEntry) {
        val index = backQueue.indexOf(entry)
        if (index >= 0) apply(ArrayList(backQueue.subList(0, index)))
    }

    private fun apply(newStack: List<NavBackStackEntry>) {
        val old = ArrayList(backQueue)
        backQueue.clear()
        backQueue.addAll(newStack)
        navigatorHost?.applyStack(old, newStack)
        updateOnBackPressedCallbackEnabled()
    }

    internal fun enableOnBackPressed(enabled: Boolean) {
        enableOnBackPressed = enabled
        updateOnBackPressedCallbackEnabled()
    }

    private fun updateOnBackPressedCallbackEnabled() {
        onBackPressedCallback.isEnabled = enableOnBackPressed && backQueue.size > 1
    }

    internal fun saveState(): Bundle = Bundle().apply {
        putIntArray("ids", backQueue.map { it.destination.id }.toIntArray())
        putStringArrayList("keys", ArrayList(backQueue.map { it.id }))
        putParcelableArrayList("args", ArrayList(backQueue.map { it.arguments ?: Bundle.EMPTY }))
    }

    /** Sets the graph and puts back a saved stack without showing anything (its fragments come back by themselves). */
    @Suppress("DEPRECATION")
    internal fun restoreState(@NavigationRes graphResId: Int, state: Bundle): List<NavBackStackEntry> {
        val root = NavInflater(context).inflate(graphResId)
        graphNode = root
        val ids = state.getIntArray("ids") ?: IntArray(0)
        val keys = state.getStringArrayList("keys") ?: arrayListOf()
        val args = state.getParcelableArrayList<Bundle>("args") ?: arrayListOf()
        backQueue.clear()
        ids.forEachIndexed { i, id ->
            val destination = root.findInTree(id) ?: return@forEachIndexed
            backQueue.add(NavBackStackEntry(destination, args.getOrNull(i)?.takeUnless { it.isEmpty }, keys[i]))
        }
        updateOnBackPressedCallbackEnabled()
        return ArrayList(backQueue)
    }

    private fun resourceName(@IdRes id: Int): String =
        try {
            context.resources.getResourceName(id)
        } catch (e: Exception) {
            id.toString()
        }

    internal companion object {
        const val FRAGMENT = "fragment"
        const val DIALOG = "dialog"
        const val ACTIVITY = "activity"
    }
}
