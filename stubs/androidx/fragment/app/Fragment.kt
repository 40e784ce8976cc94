// Stand-in for AndroidX Fragment (androidx.fragment:fragment): only the members this app calls.
package androidx.fragment.app

import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import java.util.UUID

/**
 * A piece of UI with its own lifecycle, moved through attach, create, view creation, start,
 * resume and back down by its [FragmentManager], following the host activity or parent fragment.
 */
open class Fragment() : ComponentCallbacks, LifecycleOwner, ViewModelStoreOwner {

    constructor(@LayoutRes contentLayoutId: Int) : this() {
        mContentLayoutId = contentLayoutId
    }

    private var mContentLayoutId = 0
    internal var mState = INITIALIZING
    internal var mMaxState = Lifecycle.State.RESUMED
    internal var mHost: FragmentActivity? = null
    internal var mFragmentManager: FragmentManager? = null
    internal var mContainerId = 0
    internal var mContainer: ViewGroup? = null
    internal var mAdded = false
    internal var mRemoving = false
    internal var mDetached = false
    internal var mWho = UUID.randomUUID().toString()
    internal var mSavedFragmentState: Bundle? = null
    private var mLayoutInflater: LayoutInflater? = null
    private var mLifecycleRegistry = LifecycleRegistry(this)
    private var mViewLifecycleOwner: FragmentViewLifecycleOwner? = null

    override val lifecycle: Lifecycle
        get() = mLifecycleRegistry

    /**
     * A plain property here; AndroidX's setArguments throws once the fragment is added and its
     * manager has saved state.
     */
    var arguments: Bundle? = null

    var tag: String? = null
        internal set

    /** The container view id this fragment was added with (0 if none). */
    val id: Int
        get() = mContainerId

    var view: View? = null
        private set

    /**
     * Readable before attach here; AndroidX's getChildFragmentManager throws while the fragment
     * has no host.
     */
    var childFragmentManager: FragmentManager = FragmentManager(this)
        private set

    val parentFragmentManager: FragmentManager
        get() = mFragmentManager ?: throw IllegalStateException("Fragment $this not associated with a fragment manager.")

    val parentFragment: Fragment?
        get() = mFragmentManager?.parent

    val activity: FragmentActivity?
        get() = mHost

    val context: Context?
        get() = mHost

    val isAdded: Boolean
        get() = mHost != null && mAdded

    val isDetached: Boolean
        get() = mDetached

    val isRemoving: Boolean
        get() = mRemoving

    val isVisible: Boolean
        get() = isAdded && view?.windowToken != null && view?.visibility == View.VISIBLE

    val resources: Resources
        get() = requireContext().resources

    val layoutInflater: LayoutInflater
        get() = mLayoutInflater ?: performGetLayoutInflater(mSavedFragmentState)

    /** The lifecycle of the fragment's view: from after onCreateView to onDestroyView. */
    val viewLifecycleOwner: LifecycleOwner
        get() = mViewLifecycleOwner ?: throw IllegalStateException(
            "Can't access the Fragment View's LifecycleOwner for $this when getView() is null i.e., before onCreateView() or after onDestroyView()"
        )

    override val viewModelStore: ViewModelStore
        get() = (mFragmentManager ?: throw IllegalStateException("Can't access ViewModels from detached fragment"))
            .nonConfig.storeFor(mWho)

    fun requireActivity(): FragmentActivity =
        mHost ?: throw IllegalStateException("Fragment $this not attached to an activity.")

    fun requireContext(): Context =
        mHost ?: throw IllegalStateException("Fragment $this not attached to a context.")

    fun requireView(): View =
        view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")

    fun requireArguments(): Bundle =
        arguments ?: throw IllegalStateException("Fragment $this does not have any arguments.")

    fun getString(@StringRes resId: Int): String = resources.getString(resId)

    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String = resources.getString(resId, *formatArgs)

    open fun startActivity(intent: Intent) {
        (mHost ?: throw IllegalStateException("Fragment $this not attached to Activity")).startActivity(intent)
    }

    // ---- callbacks a subclass overrides ----

    open fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {}
    /**
     * No callback in this stub checks that an override called super, so a missing super call
     * passes silently; AndroidX throws SuperNotCalledException.
     */
    open fun onAttach(context: Context) {}
    open fun onCreate(savedInstanceState: Bundle?) {}

    open fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val host = mHost ?: throw IllegalStateException(
            "onGetLayoutInflater() cannot be executed until the Fragment is attached to the FragmentManager."
        )
        val inflater = host.layoutInflater.cloneInContext(host)
        // Lets a FragmentContainerView in this fragment's layout add its fragment to the child manager.
        if (inflater.factory == null) inflater.factory2 = childFragmentManager.layoutInflaterFactory
        return inflater
    }

    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (mContentLayoutId != 0) inflater.inflate(mContentLayoutId, container, false) else null

    open fun onViewCreated(view: View, savedInstanceState: Bundle?) {}
    open fun onStart() {}
    open fun onResume() {}
    open fun onSaveInstanceState(outState: Bundle) {}
    open fun onPause() {}
    open fun onStop() {}
    open fun onDestroyView() {}
    open fun onDestroy() {}
    open fun onDetach() {}
    override fun onConfigurationChanged(newConfig: Configuration) {}
    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {}

    override fun toString(): String =
        "${javaClass.simpleName}{${Integer.toHexString(System.identityHashCode(this))}}" +
            (if (mContainerId != 0) " id=0x${Integer.toHexString(mContainerId)}" else "") +
            (tag?.let { " tag=$it" } ?: "")

    // ---- steps the FragmentManager runs ----

    internal fun performGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        onGetLayoutInflater(savedInstanceState).also { mLayoutInflater = it }

    internal fun performAttach(fragmentManager: FragmentManager) {
        mFragmentManager = fragmentManager
        mHost = fragmentManager.hostActivity ?: throw IllegalStateException("FragmentManager has not been attached to a host.")
        if (mLifecycleRegistry.currentState == Lifecycle.State.DESTROYED) mLifecycleRegistry = LifecycleRegistry(this)
        mState = ATTACHED
        onAttach(mHost!!)
    }

    internal fun performCreate() {
        childFragmentManager.restoreAllState(mSavedFragmentState?.getBundle(CHILD_FRAGMENTS_KEY))
        mState = CREATED
        onCreate(mSavedFragmentState)
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        childFragmentManager.dispatchState(CREATED)
    }

    internal fun performCreateView(container: ViewGroup?) {
        val inflater = performGetLayoutInflater(mSavedFragmentState)
        mContainer = container
        val owner = FragmentViewLifecycleOwner()
        mViewLifecycleOwner = owner
        val created = onCreateView(inflater, container, mSavedFragmentState)
        mState = VIEW_CREATED
        if (created == null) {
            // A null view silently drops the view lifecycle owner even if onCreateView already
            // read it; AndroidX throws in that case.
            mViewLifecycleOwner = null
        } else {
            // The view gets no ViewTreeLifecycleOwner here, unlike AndroidX, which sets the view
            // lifecycle owner on the root view, so lookups from the view tree find none.
            view = created
            if (container != null && created.parent == null) container.addView(created)
            onViewCreated(created, mSavedFragmentState)
            onViewReady(created)
            owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        }
        mSavedFragmentState = null
        childFragmentManager.dispatchState(VIEW_CREATED)
    }

    /** Called right after onViewCreated; DialogFragment puts the view in its dialog here. */
    internal open fun onViewReady(view: View) {}

    internal fun performStart() {
        childFragmentManager.execPendingActions()
        mState = STARTED
        onStart()
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        mViewLifecycleOwner?.registry?.handleLifecycleEvent(Lifecycle.Event.ON_START)
        childFragmentManager.dispatchState(STARTED)
    }

    internal fun performResume() {
        childFragmentManager.execPendingActions()
        mState = RESUMED
        onResume()
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        mViewLifecycleOwner?.registry?.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        childFragmentManager.dispatchState(RESUMED)
    }

    internal fun performPause() {
        childFragmentManager.dispatchState(STARTED)
        mViewLifecycleOwner?.registry?.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        mState = STARTED
        onPause()
    }

    internal fun performStop() {
        childFragmentManager.dispatchState(VIEW_CREATED)
        mViewLifecycleOwner?.registry?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        mState = VIEW_CREATED
        onStop()
    }

    internal fun performDestroyView() {
        childFragmentManager.dispatchState(CREATED)
        val created = view
        if (created != null) (created.parent as? ViewGroup)?.takeIf { it === mContainer }?.removeView(created)
        mViewLifecycleOwner?.registry?.let {
            if (it.currentState.isAtLeast(Lifecycle.State.CREATED)) it.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
        mState = CREATED
        onDestroyView()
        view = null
        mViewLifecycleOwner = null
        mContainer = null
        mLayoutInflater = null
    }

    internal fun performDestroy() {
        childFragmentManager.dispatchDestroy()
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        mState = ATTACHED
        onDestroy()
        if (mHost?.isChangingConfigurations != true) mFragmentManager?.nonConfig?.clear(mWho)
    }

    internal fun performDetach() {
        mState = INITIALIZING
        onDetach()
        mHost = null
        mLayoutInflater = null
        if (mRemoving) {
            // A removed fragment may be added again later, as a new one.
            childFragmentManager = FragmentManager(this)
            mWho = UUID.randomUUID().toString()
        }
    }

    internal fun saveState(): Bundle {
        val state = Bundle()
        onSaveInstanceState(state)
        state.putBundle(CHILD_FRAGMENTS_KEY, childFragmentManager.saveAllState())
        return state
    }

    private inner class FragmentViewLifecycleOwner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle
            get() = registry
    }

}

// The steps of a fragment's state, lowest first.
internal const val INITIALIZING = 0
internal const val ATTACHED = 1
internal const val CREATED = 2
internal const val VIEW_CREATED = 3
internal const val STARTED = 4
internal const val RESUMED = 5
private const val CHILD_FRAGMENTS_KEY = "android:support:child_fragments"
