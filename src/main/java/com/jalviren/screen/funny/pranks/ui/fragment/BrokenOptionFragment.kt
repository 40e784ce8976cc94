/*
 * Lets the user pick shake or touch play. Each tap logs an event, opens one of two detail screens
 * depending on a config flag, and saves the mode as a string in BrokenModePreferences. The layout
 * also varies by config.
 */
package com.jalviren.screen.funny.pranks.ui.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import config.ConfigFlags
import app.ui.fragment.LayoutFragment
import com.jalviren.screen.funny.pranks.R
import extensions.bindView
import config.LayoutVersion
import extensions.logEvent
import extensions.navigate
import ext.showPriority
import org.koin.android.ext.android.inject
import prefs.BrokenModePreferences

class BrokenOptionFragment : LayoutFragment(), View.OnClickListener {
    /**
     * Despite its name, this holds the injected BrokenModePreferences, where the chosen mode
     * string is stored.
     */
    private val viewModel by inject<BrokenModePreferences>()
    private val banner by bindView<ViewGroup>(R.id.banner)
    private val llShake by bindView<LinearLayout>(R.id.llShake)
    private val llTouch by bindView<LinearLayout>(R.id.llTouch)

    override fun getLayoutId(): Int {
        // One layout per LayoutVersion; the exhaustive when needs no fallback branch.
        return when (LayoutVersion.from(ConfigFlags().getString("config_layout_version"))) {
            LayoutVersion.V1 -> R.layout.fragment_broken_option
            LayoutVersion.V2 -> R.layout.fragment_broken_option_v2
            LayoutVersion.V3 -> R.layout.fragment_broken_option_v3
        }
    }

    override fun setupViews() {
        // Unlike the details screen, this passes no callback to showPriority.
        showPriority(null)
        llShake.setOnClickListener(this)
        llTouch.setOnClickListener(this)
    }

    override fun setupData() {
        logEvent("osv_broken_option", null)
    }

    override fun setupListeners() {

    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.llShake -> {
                logEvent("click_shake_to_play", null)
                // The mode is saved after navigation starts; the detail screens read their mode
                // from the arguments, which are null here, so they fall back to the mode saved here.
                navigate(getFragmentId(), null)
                viewModel.setBrokenMode("SHAKE")
            }
            R.id.llTouch -> {
                logEvent("click_touch_to_play", null)
                // Same order as the shake branch: navigate with null arguments, then save TOUCH.
                navigate(getFragmentId(), null)
                viewModel.setBrokenMode("TOUCH")
            }
        }
    }

    companion object {
        /**
         * A true flag selects the pager screen, BrokenDetailV2Fragment. False or a missing flag
         * selects the list screen, BrokenDetailsFragment.
         */
        fun getFragmentId() : Int = if (ConfigFlags().getBoolean("config_enable_horizontal_screen") ?: false) R.id.brokenDetailV2Fragment else R.id.brokenDetailsFragment
    }
}
