// Stand-in for AndroidX FragmentManager (androidx.fragment:fragment): only the members this app calls.
package androidx.fragment.app

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore

/**
 * Keeps the fragments of an activity (or of a parent fragment), runs transactions on them and
 * moves each one to the state of its host: CREATED in onCreate, views at onStart, then started,
 * resumed, and back down on pause, stop and destroy.
 */
open class FragmentManager internal constructor(internal val parent: Fragment?) {
    internal var activity: FragmentActivity? = null
    private var curState = INITIALIZING
    private var destroyed = false
    private val added = ArrayList<Fragment>()
    private val active = ArrayList<Fragment>()
    private val pending = ArrayList<FragmentTransaction>()
    private var executing = false
    private var scheduled = false
    private val handler = Handler(Looper.getMainLooper())

    internal val hostActivity: FragmentActivity?
        get() = activity ?: parent?.mHost

    /** The fragment that navigation (e.g. a NavHostFragment set as default host) goes through. */
    var primaryNavigationFragment: Fragment? = null
        private set

    /** The fragments added and not detached, in the order they were added. */
    val fragments: List<Fragment>
        get() = ArrayList(added)

    val isDestroyed: Boolean
        get() = destroyed

    fun beginTransaction(): FragmentTransaction = FragmentTransaction(this)

    fun findFragmentById(@IdRes id: Int): Fragment? =
        added.lastOrNull { it.id == id } ?: active.lastOrNull { it.id == id }

    fun findFragmentByTag(tag: String?): Fragment? =
        if (tag == null) null else added.lastOrNull { it.tag == tag } ?: active.lastOrNull { it.tag == tag }

    // ---- fragment results ----

    private class ResultListener(val lifecycle: Lifecycle, val listener: FragmentResultListener, val observer: LifecycleEventObserver)

    private val results = HashMap<String, Bundle>()
    private val resultListeners = HashMap<String, ResultListener>()

    /** Keeps [listener] for results set under [requestKey] until [lifecycleOwner] is destroyed; it gets them once started. */
    fun setFragmentResultListener(requestKey: String, lifecycleOwner: LifecycleOwner, listener: FragmentResultListener) {
        val lifecycle = lifecycleOwner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_START) {
                    results.remove(requestKey)?.let { listener.onFragmentResult(requestKey, it) }
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this)
                    if (resultListeners[requestKey]?.observer === this) resultListeners.remove(requestKey)
                }
            }
        }
        resultListeners.put(requestKey, ResultListener(lifecycle, listener, observer))?.let { it.lifecycle.removeObserver(it.observer) }
        lifecycle.addObserver(observer)
    }

    // ---- transactions ----

    internal fun enqueue(transaction: FragmentTransaction, allowStateLoss: Boolean) {
        // Nothing here records that the host's state was saved, so a plain commit() after
        // onSaveInstanceState is still queued and run, whereas AndroidX throws
        // IllegalStateException in that case unless state loss is allowed.
        if (!hasHost(allowStateLoss)) return
        pending.add(transaction)
        if (!scheduled) {
            scheduled = true
            handler.post {
                scheduled = false
                execPendingActions()
            }
        }
    }

    internal fun execSingle(transaction: FragmentTransaction, allowStateLoss: Boolean) {
        if (executing) throw IllegalStateException("FragmentManager is already executing transactions")
        if (!hasHost(allowStateLoss)) return
        executing = true
        try {
            execute(transaction)
        } finally {
            executing = false
        }
    }

    /** Whether a host is attached; without one, false if state loss is allowed, else it throws. */
    private fun hasHost(allowStateLoss: Boolean): Boolean {
        if (hostActivity != null) return true
        if (allowStateLoss) return false
        throw IllegalStateException(if (destroyed) "FragmentManager has been destroyed" else "FragmentManager has not been attached to a host.")
    }

    internal fun execPendingActions(): Boolean {
        // A call made while transactions are already running returns false here, whereas
        // AndroidX's execPendingActions throws IllegalStateException for it; this stub also skips
        // AndroidX's check that the call comes from the host's main thread.
        if (executing) return false
        var didSomething = false
        executing = true
        try {
            while (pending.isNotEmpty()) {
                execute(pending.removeAt(0))
                didSomething = true
            }
        } finally {
            executing = false
        }
        return didSomething
    }

    private fun execute(transaction: FragmentTransaction) {
        for (op in transaction.ops) {
            val f = op.fragment
            when (op.cmd) {
                FragmentTransaction.OP_ADD -> addFragment(f!!, op)
                FragmentTransaction.OP_REPLACE -> {
                    added.filter { it.mContainerId == op.containerId && it !== f }.forEach { removeFragment(it) }
                    addFragment(f!!, op)
                }
                FragmentTransaction.OP_REMOVE -> removeFragment(f!!)
                FragmentTransaction.OP_DETACH -> if (f!! in active && !f.mDetached) {
                    f.mDetached = true
                    f.mAdded = false
                    added.remove(f)
                }
                FragmentTransaction.OP_ATTACH -> if (f!! in active && f.mDetached) {
                    f.mDetached = false
                    f.mAdded = true
                    if (f !in added) added.add(f)
                }
                FragmentTransaction.OP_SET_MAX_LIFECYCLE -> f!!.mMaxState = op.maxState!!
                FragmentTransaction.OP_SET_PRIMARY_NAV -> primaryNavigationFragment = f
            }
        }
        moveAll()
    }

    private fun addFragment(f: Fragment, op: FragmentTransaction.Op) {
        if (f.mFragmentManager != null && f.mFragmentManager !== this) {
            throw IllegalStateException("Cannot add Fragment attached to a different FragmentManager. Fragment $f is already attached to a FragmentManager.")
        }
        if (f in added) throw IllegalStateException("Fragment already added: $f")
        if (op.tag != null) {
            if (f.tag != null && f.tag != op.tag) throw IllegalStateException("Can't change tag of fragment $f: was ${f.tag} now ${op.tag}")
            f.tag = op.tag
        }
        if (op.containerId != 0) f.mContainerId = op.containerId
        if (op.container != null) f.mContainer = op.container
        f.mFragmentManager = this
        f.mRemoving = false
        f.mDetached = false
        f.mAdded = true
        added.add(f)
        if (f !in active) active.add(f)
    }

    private fun removeFragment(f: Fragment) {
        if (f !in active) return
        added.remove(f)
        f.mAdded = false
        f.mRemoving = true
        if (primaryNavigationFragment === f) primaryNavigationFragment = null
    }

    // ---- states ----

    internal fun dispatchState(state: Int) {
        curState = state
        execPendingActions()
        val wasExecuting = executing
        executing = true
        try {
            moveAll()
        } finally {
            executing = wasExecuting
        }
    }

    internal fun dispatchDestroy() {
        destroyed = true
        execPendingActions()
        dispatchState(INITIALIZING)
        pending.clear()
        activity = null
    }

    private fun expectedState(f: Fragment): Int {
        if (f.mRemoving) return INITIALIZING
        var state = curState
        if (f.mDetached) state = minOf(state, CREATED)
        state = minOf(state, when (f.mMaxState) {
            Lifecycle.State.RESUMED -> RESUMED
            Lifecycle.State.STARTED -> STARTED
            Lifecycle.State.CREATED -> CREATED
            else -> ATTACHED
        })
        return state
    }

    private fun moveAll() {
        val fragments = ArrayList(active)
        for (f in fragments.asReversed()) {
            val target = expectedState(f)
            if (target < f.mState) moveTo(f, target)
        }
        for (f in fragments) {
            val target = expectedState(f)
            if (target > f.mState) moveTo(f, target)
        }
        for (f in fragments) {
            if (f.mRemoving && f.mState == INITIALIZING && f in active) {
                active.remove(f)
                f.mFragmentManager = null
            }
        }
    }

    private fun moveTo(f: Fragment, target: Int) {
        while (f.mState < target) {
            when (f.mState) {
                INITIALIZING -> f.performAttach(this)
                ATTACHED -> f.performCreate()
                CREATED -> {
                    val container = f.mContainer ?: if (f.mContainerId != 0) {
                        findContainer(f.mContainerId) ?: throw IllegalArgumentException(
                            "No view found for id 0x${Integer.toHexString(f.mContainerId)} for fragment $f"
                        )
                    } else null
                    f.performCreateView(container)
                }
                VIEW_CREATED -> f.performStart()
                STARTED -> f.performResume()
            }
        }
        while (f.mState > target) {
            when (f.mState) {
                RESUMED -> f.performPause()
                STARTED -> f.performStop()
                VIEW_CREATED -> f.performDestroyView()
                CREATED -> f.performDestroy()
                ATTACHED -> f.performDetach()
            }
        }
    }

    private fun findContainer(id: Int): ViewGroup? =
        (if (parent != null) parent.view?.findViewById<View>(id) else hostActivity?.findViewById<View>(id)) as? ViewGroup

    // ---- saved state and retained view models ----

    internal val nonConfig: FragmentManagerViewModel
        get() {
            val owner = parent
            if (owner != null) {
                return (owner.mFragmentManager ?: throw IllegalStateException("Fragment $owner is not attached")).nonConfig.childFor(owner.mWho)
            }
            val store = (activity ?: throw IllegalStateException("FragmentManager has no host")).viewModelStore
            return store.get(NON_CONFIG_KEY) as FragmentManagerViewModel?
                ?: FragmentManagerViewModel().also { store.put(NON_CONFIG_KEY, it) }
        }

    internal fun saveAllState(): Bundle {
        execPendingActions()
        val list = ArrayList<Bundle>()
        for (f in active) {
            list.add(Bundle().apply {
                putString("class", f.javaClass.name)
                putString("who", f.mWho)
                putInt("id", f.mContainerId)
                putString("tag", f.tag)
                putBundle("arguments", f.arguments)
                putBoolean("added", f.mAdded)
                putBoolean("detached", f.mDetached)
                putBundle("state", f.saveState())
            })
        }
        return Bundle().apply {
            putParcelableArrayList("fragments", list)
            putString("primary", primaryNavigationFragment?.mWho)
        }
    }

    @Suppress("DEPRECATION")
    internal fun restoreAllState(state: Bundle?) {
        val list = state?.getParcelableArrayList<Bundle>("fragments") ?: return
        val loader = hostActivity?.classLoader ?: javaClass.classLoader
        for (saved in list) {
            val f = instantiateFragment(loader, saved.getString("class")!!)
            f.mWho = saved.getString("who")!!
            f.mContainerId = saved.getInt("id")
            f.tag = saved.getString("tag")
            f.arguments = saved.getBundle("arguments")?.also { it.classLoader = loader }
            f.mAdded = saved.getBoolean("added")
            f.mDetached = saved.getBoolean("detached")
            f.mSavedFragmentState = saved.getBundle("state")?.also { it.classLoader = loader }
            f.mFragmentManager = this
            active.add(f)
            if (f.mAdded) added.add(f)
            if (f.mWho == state.getString("primary")) primaryNavigationFragment = f
        }
    }

    /** Lets a FragmentContainerView inflated for this manager's host add its fragment here. */
    internal val layoutInflaterFactory: LayoutInflater.Factory2 = object : LayoutInflater.Factory2 {
        override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
            if (name == FragmentContainerView::class.java.name) FragmentContainerView(context, attrs, this@FragmentManager) else null

        override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
            onCreateView(null, name, context, attrs)
    }

    override fun toString(): String = "FragmentManager{${parent ?: activity}}"

    companion object {
        private const val NON_CONFIG_KEY = "androidx.fragment.app.FragmentManagerViewModel"

        /** Whether FragmentManager logs at [level] (android.util.Log levels), as `adb shell setprop log.tag.FragmentManager` sets. */
        @JvmStatic
        fun isLoggingEnabled(level: Int): Boolean = Log.isLoggable("FragmentManager", level)
    }
}

/** Keeps the fragments' ViewModelStores in the activity's store, so they outlive a configuration change. */
internal class FragmentManagerViewModel : ViewModel() {
    private val stores = HashMap<String, ViewModelStore>()
    private val children = HashMap<String, FragmentManagerViewModel>()

    fun storeFor(who: String): ViewModelStore = stores.getOrPut(who) { ViewModelStore() }

    fun childFor(who: String): FragmentManagerViewModel = children.getOrPut(who) { FragmentManagerViewModel() }

    fun clear(who: String) {
        stores.remove(who)?.clear()
        children.remove(who)?.onCleared()
    }

    public override fun onCleared() {
        stores.values.forEach { it.clear() }
        stores.clear()
        children.values.forEach { it.onCleared() }
        children.clear()
    }
}

/** Creates the fragment class [className] through its no-argument constructor, as AndroidX's FragmentFactory.instantiate does. */
internal fun instantiateFragment(loader: ClassLoader?, className: String): Fragment =
    Class.forName(className, true, loader).getDeclaredConstructor().newInstance() as Fragment
