/*
 * Base fragment for screens inflated from a layout resource id instead of a view binding. Its
 * onViewCreated works as in BindingFragment: it resolves the configured layout version, sets the
 * matching status bar colour, then calls setupData, setupListeners and setupViews in that order.
 * It keeps no reference to the view, so it does not override onDestroyView.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.jalviren.screen.funny.pranks.R

import config.ConfigFlags
import config.LayoutVersion
import extensions.FragmentHelper.setStatusBarColor

abstract class LayoutFragment : Fragment() {
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Called in [LayoutFragment.onViewCreated] after [setupData] and [setupListeners].
     */
    abstract fun setupViews()

    /**
     * Called in [LayoutFragment.onViewCreated].
     */
    abstract fun setupData()

    /**
     * Called in [LayoutFragment.onViewCreated].
     */
    abstract fun setupListeners()

    /**
     * Same lookup as in BindingFragment: a config value that matches no LayoutVersion falls back
     * to V1.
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the container is passed only for layout parameters.
        return inflater.inflate(getLayoutId(), container, false)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This when has no else branch, so adding a LayoutVersion value needs a branch here, as
        // in BindingFragment.
        when (ConfigFlags().layoutVersion) {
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
        // The hooks take no arguments, so subclasses reach the inflated view through view or
        // requireView().
        setupData()
        setupListeners()
        setupViews()
    }
}
