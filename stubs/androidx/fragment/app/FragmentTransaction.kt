// Stand-in for AndroidX FragmentTransaction (androidx.fragment:fragment): only the members this app calls.
package androidx.fragment.app

import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.lifecycle.Lifecycle

/** A list of fragment operations that its FragmentManager runs together on commit. */
open class FragmentTransaction internal constructor(private val manager: FragmentManager) {
    internal class Op(
        val cmd: Int,
        val fragment: Fragment?,
        val containerId: Int = 0,
        val container: ViewGroup? = null,
        val tag: String? = null,
        val maxState: Lifecycle.State? = null
    )

    internal val ops = ArrayList<Op>()
    private var committed = false

    fun add(fragment: Fragment, tag: String?): FragmentTransaction = addOp(Op(OP_ADD, fragment, tag = tag))

    fun add(@IdRes containerViewId: Int, fragment: Fragment, tag: String?): FragmentTransaction =
        addOp(Op(OP_ADD, fragment, containerViewId, tag = tag))

    /** Used by FragmentContainerView, whose view may not be in the activity yet. */
    internal fun add(container: ViewGroup, fragment: Fragment, tag: String?): FragmentTransaction =
        addOp(Op(OP_ADD, fragment, container.id, container, tag))

    fun replace(@IdRes containerViewId: Int, fragment: Fragment): FragmentTransaction = replace(containerViewId, fragment, null)

    fun replace(@IdRes containerViewId: Int, fragment: Fragment, tag: String?): FragmentTransaction {
        require(containerViewId != 0) { "Must use non-zero containerViewId" }
        return addOp(Op(OP_REPLACE, fragment, containerViewId, tag = tag))
    }

    fun remove(fragment: Fragment): FragmentTransaction = addOp(Op(OP_REMOVE, fragment))

    fun detach(fragment: Fragment): FragmentTransaction = addOp(Op(OP_DETACH, fragment))

    fun attach(fragment: Fragment): FragmentTransaction = addOp(Op(OP_ATTACH, fragment))

    /**
     * There is no check that the fragment belongs to this transaction's manager, which AndroidX
     * enforces by throwing IllegalArgumentException.
     */
    fun setMaxLifecycle(fragment: Fragment, state: Lifecycle.State): FragmentTransaction =
        addOp(Op(OP_SET_MAX_LIFECYCLE, fragment, maxState = state))

    fun setPrimaryNavigationFragment(fragment: Fragment?): FragmentTransaction = addOp(Op(OP_SET_PRIMARY_NAV, fragment))

    /**
     * The flag is ignored and operations are never reordered or merged, unlike AndroidX, which
     * records it and may optimize redundant operations.
     */
    fun setReorderingAllowed(reorderingAllowed: Boolean): FragmentTransaction = this

    /** Runs the operations on the main thread's next turn. */
    fun commit(): Int = commitInternal(false)

    fun commitAllowingStateLoss(): Int = commitInternal(true)

    fun commitNowAllowingStateLoss() {
        markCommitted()
        manager.execSingle(this, true)
    }

    private fun commitInternal(allowStateLoss: Boolean): Int {
        markCommitted()
        manager.enqueue(this, allowStateLoss)
        return -1
    }

    private fun markCommitted() {
        check(!committed) { "commit already called" }
        committed = true
    }

    private fun addOp(op: Op): FragmentTransaction {
        ops.add(op)
        return this
    }

    internal companion object {
        const val OP_ADD = 1
        const val OP_REPLACE = 2
        const val OP_REMOVE = 3
        const val OP_DETACH = 4
        const val OP_ATTACH = 5
        const val OP_SET_MAX_LIFECYCLE = 6
        const val OP_SET_PRIMARY_NAV = 7
    }
}
