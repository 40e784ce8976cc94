/*
 * Base fragment that builds its view from a subclass-supplied view binding and keeps that binding
 * only between onCreateView and onDestroyView. In onViewCreated it reads the configured layout
 * version and sets the matching status bar colour. It then calls setupData, setupListeners and
 * setupViews in that order. All subclasses share one activity-scoped StateViewModel.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.jalviren.screen.funny.pranks.R

import config.ConfigFlags
import config.LayoutVersion
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import extensions.FragmentHelper.setStatusBarColor
import viewmodel.StateViewModel

abstract class BindingFragment<VB : ViewBinding> : Fragment() {
    /**
     * Non-null from onCreateView until onDestroyView; it stays public and nullable so code can
     * check it during teardown without the throwing getter.
     */
    var _binding: VB? = null

    // Shared view model scoped to the hosting activity
    val mainViewModel: StateViewModel by activityViewModel()

    abstract fun createBinding(): VB

    /**
     * Called in [BindingFragment.onViewCreated] after [setupData] and [setupListeners].
     */
    abstract fun setupViews()

    /**
     * Called in [BindingFragment.onViewCreated].
     */
    abstract fun setupData()

    /**
     * Called in [BindingFragment.onViewCreated].
     */
    abstract fun setupListeners()

    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, for
     * example from a callback that outlives the view.
     */
    val binding: VB get() = _binding!!

    /**
     * Finds the LayoutVersion whose version string equals the configured value; any unmatched
     * value falls back to V1, which gives the bg_app colour.
     */
    private val ConfigFlags.layoutVersion: LayoutVersion
        get() {
            val version = getString("config_layout_version")
            return LayoutVersion.values().find { it.version == version }
                ?: LayoutVersion.V1
        }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fresh binding is created on each call, so a recreated view never reuses the previous
        // hierarchy.
        _binding = createBinding()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment instance can outlive its view, so the reference is dropped to release the
        // old view hierarchy.
        _binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar colour is set before the subclass hooks, so setupViews can override it.
        val version = ConfigFlags().layoutVersion

        when (version) {
            LayoutVersion.V1 -> {
                setStatusBarColor(this, R.color.bg_app)
            }
            LayoutVersion.V2 -> {
                setStatusBarColor(this, R.color.bg_app_v2)
            }
            LayoutVersion.V3 -> {
                setStatusBarColor(this, R.color.bg_app_v3)
            }
        }
        // The hooks run only once the binding exists, so they may read binding freely.
        setupData()
        setupListeners()
        setupViews()
    }


}
