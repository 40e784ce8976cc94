// Stand-in for AndroidX NavHostFragment (androidx.navigation:navigation-fragment): only the members this app calls.
package androidx.navigation.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.instantiateFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavController.Companion.DIALOG
import androidx.navigation.NavController.Companion.FRAGMENT
import androidx.navigation.NavDestination
import androidx.navigation.Navigation

/**
 * Hosts a NavController for the graph named by app:navGraph (or [create]): shows the fragment of
 * the top destination in its own view, dialogs above it, and keeps the screens below it detached.
 * With app:defaultNavHost="true" a back press pops its back stack.
 */
open class NavHostFragment : Fragment() {
    private var navHostController: NavController? = null
    private var graphId = 0
    private var defaultNavHost = false
    private val entryFragments = HashMap<String, Fragment>()
    private val attachedEntries = HashSet<String>()

    val navController: NavController
        get() = checkNotNull(navHostController) { "NavController is not available before onCreate()" }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        for (i in 0 until attrs.attributeCount) {
            when (attrs.getAttributeName(i)) {
                "navGraph" -> graphId = attrs.getAttributeResourceValue(i, 0)
                "defaultNavHost" -> defaultNavHost = attrs.getAttributeBooleanValue(i, false)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (defaultNavHost) parentFragmentManager.beginTransaction().setPrimaryNavigationFragment(this).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            graphId = savedInstanceState.getInt(KEY_GRAPH_ID, graphId)
            defaultNavHost = savedInstanceState.getBoolean(KEY_DEFAULT_NAV_HOST, defaultNavHost)
        }
        if (graphId == 0) graphId = arguments?.getInt(KEY_GRAPH_ID) ?: 0
        val controller = NavController(requireContext())
        navHostController = controller
        controller.navigatorHost = navigator
        controller.enableOnBackPressed(defaultNavHost)
        requireActivity().onBackPressedDispatcher.addCallback(this, controller.onBackPressedCallback)
        val state = savedInstanceState?.getBundle(KEY_NAV_STATE)
        if (graphId != 0) {
            if (state != null) {
                // The child fragments were brought back by the FragmentManager under their entry ids.
                for (entry in controller.restoreState(graphId, state)) {
                    val fragment = childFragmentManager.findFragmentByTag(entry.id) ?: continue
                    entryFragments[entry.id] = fragment
                    if (!fragment.isDetached) attachedEntries.add(entry.id)
                    if (fragment is DialogFragment) watchDialog(entry, fragment)
                }
            } else {
                controller.setGraph(graphId, arguments?.getBundle(KEY_START_DESTINATION_ARGS))
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentContainerView(inflater.context).also { it.id = containerId }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Navigation.setViewNavController(view, navController)
        val parent = view.parent as? View
        if (parent != null && parent.id == view.id) Navigation.setViewNavController(parent, navController)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_GRAPH_ID, graphId)
        outState.putBoolean(KEY_DEFAULT_NAV_HOST, defaultNavHost)
        navHostController?.let { outState.putBundle(KEY_NAV_STATE, it.saveState()) }
    }

    private val containerId: Int
        get() = if (id != 0 && id != View.NO_ID) id
        else resources.getIdentifier("nav_host_fragment_container", "id", requireContext().packageName)

    /**
     * This stub applies each stack change in one transaction with no enter or exit animations. The
     * library's FragmentNavigator applies the animations set in the NavOptions.
     */
    private val navigator = object : NavController.NavigatorHost {
        override fun applyStack(old: List<NavBackStackEntry>, new: List<NavBackStackEntry>) {
            val transaction = childFragmentManager.beginTransaction()
            for (entry in old) {
                if (new.none { it === entry }) {
                    entryFragments.remove(entry.id)?.let { transaction.remove(it) }
                    attachedEntries.remove(entry.id)
                }
            }
            val top = new.lastOrNull { it.destination.navigatorName == FRAGMENT }
            for (entry in new) {
                val kind = entry.destination.navigatorName
                var fragment = entryFragments[entry.id]
                if (fragment == null) {
                    fragment = instantiate(entry)
                    entryFragments[entry.id] = fragment
                    if (kind == DIALOG) {
                        if (fragment !is DialogFragment) {
                            throw IllegalArgumentException("Dialog destination ${entry.destination} is not an instance of DialogFragment")
                        }
                        watchDialog(entry, fragment)
                        transaction.add(fragment, entry.id)
                        continue
                    }
                    transaction.add(containerId, fragment, entry.id)
                    attachedEntries.add(entry.id)
                }
                if (kind == FRAGMENT) {
                    // This stub keeps the fragments below the top one in the FragmentManager,
                    // detached, with their instances kept. The library's FragmentNavigator instead
                    // replaces the shown fragment and keeps the old one on the FragmentManager
                    // back stack.
                    if (entry === top && entry.id !in attachedEntries) {
                        transaction.attach(fragment)
                        attachedEntries.add(entry.id)
                    } else if (entry !== top && entry.id in attachedEntries) {
                        transaction.detach(fragment)
                        attachedEntries.remove(entry.id)
                    }
                }
            }
            transaction.commit()
        }

        override fun startActivity(destination: NavDestination, args: Bundle?) {
            // This stub puts only the destination's class name and the arguments into the intent.
            // The library's ActivityNavigator also applies the destination's action and data.
            val intent = Intent(requireContext(), Class.forName(destination.className!!, true, requireContext().classLoader))
            args?.let { intent.putExtras(it) }
            requireActivity().startActivity(intent)
        }
    }

    private fun instantiate(entry: NavBackStackEntry): Fragment {
        val destination = entry.destination
        // This stub can show only fragment and dialog destinations. The library looks the name up
        // among all navigators in its NavigatorProvider, and apps can add their own navigators
        // there.
        if (destination.navigatorName != FRAGMENT && destination.navigatorName != DIALOG) {
            throw IllegalStateException("Could not find Navigator with name \"${destination.navigatorName}\"")
        }
        val className = destination.className ?: throw IllegalStateException("Destination $destination has no android:name")
        val fragment = instantiateFragment(requireContext().classLoader, className)
        fragment.arguments = entry.arguments
        return fragment
    }

    /** A dialog closed by the user takes its destination off the back stack. */
    private fun watchDialog(entry: NavBackStackEntry, dialog: DialogFragment) {
        dialog.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event != Lifecycle.Event.ON_DESTROY) return
                source.lifecycle.removeObserver(this)
                if (dialog.isRemoving) navHostController?.popEntry(entry)
            }
        })
    }

    companion object {
        private const val KEY_GRAPH_ID = "android-support-nav:fragment:graphId"
        private const val KEY_START_DESTINATION_ARGS = "android-support-nav:fragment:startDestinationArgs"
        private const val KEY_NAV_STATE = "android-support-nav:fragment:navControllerState"
        private const val KEY_DEFAULT_NAV_HOST = "android-support-nav:fragment:defaultHost"

        /** The NavController of the nearest NavHostFragment above [fragment] (or of its view). */
        @JvmStatic
        fun findNavController(fragment: Fragment): NavController {
            var current: Fragment? = fragment
            while (current != null) {
                if (current is NavHostFragment) return current.navController
                val primary = current.parentFragmentManager.primaryNavigationFragment
                if (primary is NavHostFragment) return primary.navController
                current = current.parentFragment
            }
            fragment.view?.let { return Navigation.findNavController(it) }
            (fragment as? DialogFragment)?.dialog?.window?.decorView?.let { return Navigation.findNavController(it) }
            throw IllegalStateException("Fragment $fragment does not have a NavController set")
        }
    }
}
