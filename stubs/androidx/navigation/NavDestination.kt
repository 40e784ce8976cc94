// Stand-in for AndroidX NavDestination / NavGraph / NavBackStackEntry (androidx.navigation:navigation-common): only the members this app calls.
package androidx.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import java.util.UUID

/** One node of a navigation graph: a fragment, dialog or activity destination, or a nested graph. */
open class NavDestination(val navigatorName: String) {
    @get:IdRes
    var id: Int = 0
    var parent: NavGraph? = null
        internal set

    /** The class named by android:name. */
    internal var className: String? = null

    /** Non-null when the destination declares <argument>s; holds their android:defaultValue. */
    internal var defaultArguments: Bundle? = null

    internal fun addInDefaultArgs(args: Bundle?): Bundle? {
        if (args == null && defaultArguments == null) return null
        return Bundle().apply {
            defaultArguments?.let { putAll(it) }
            args?.let { putAll(it) }
        }
    }

    internal fun isIn(@IdRes graphId: Int): Boolean {
        var node: NavDestination? = this
        while (node != null) {
            if (node.id == graphId) return true
            node = node.parent
        }
        return false
    }

    override fun toString(): String = "${javaClass.simpleName}(0x${Integer.toHexString(id)})" + (className?.let { " class=$it" } ?: "")
}

/** A group of destinations entered at its start destination. */
open class NavGraph internal constructor() : NavDestination("navigation") {
    private val nodes = LinkedHashMap<Int, NavDestination>()

    @get:IdRes
    var startDestinationId: Int = 0
        internal set

    /**
     * Unlike AndroidX, this stub accepts an id of 0, the graph's own id, and a node already in
     * another graph.
     */
    fun addDestination(node: NavDestination) {
        node.parent = this
        nodes[node.id] = node
    }

    /** A destination of this graph, else of the graphs above it. */
    fun findNode(@IdRes resId: Int): NavDestination? = nodes[resId] ?: parent?.findNode(resId)

    internal fun directChild(@IdRes resId: Int): NavDestination? = nodes[resId]

    internal fun findInTree(@IdRes resId: Int): NavDestination? {
        if (resId == id) return this
        nodes[resId]?.let { return it }
        for (node in nodes.values) if (node is NavGraph) node.findInTree(resId)?.let { return it }
        return null
    }
}

/** A destination on the back stack, with the arguments it was opened with. */
class NavBackStackEntry internal constructor(
    val destination: NavDestination,
    val arguments: Bundle?,
    val id: String = UUID.randomUUID().toString()
)
