/*
 * Offers the way out of a running broken-screen prank. The layout is picked from the remote layout
 * version. Both the back press and the turn-off button finish the host activity. The button first
 * logs the id and name of the current broken screen from BrokenPreferences, then stops the sound
 * through the client helper.
 */
package com.jalviren.screen.funny.pranks.ui.fragment

import android.view.View
import android.view.ViewGroup
import app.ui.fragment.LayoutFragment
import com.jalviren.screen.funny.pranks.R
import extensions.bindView
import extensions.handleBackPressed
import extensions.logEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import config.ConfigFlags
import config.LayoutVersion

class RemoveBrokenScreen : LayoutFragment() {

    private val viewModel by viewModel<RemoveBrokenViewModel>()
    private val btnTurnOff: View by bindView(R.id.btnTurnOff)
    private val banner: ViewGroup by bindView(R.id.banner)


    override fun getLayoutId(): Int {
        // Unknown remote config values fall back to the V1 layout
        val version = ConfigFlags().getString("config_layout_version")
        val layoutVersion = LayoutVersion.entries.firstOrNull { it.version == version } ?: LayoutVersion.V1
        // Here only V2 selects the v2 layout, while V1, V3 and unmatched values use
        // fragment_remove_broken.
        return if (layoutVersion == LayoutVersion.V2) {
             R.layout.fragment_remove_broken_v2
        }else{
            R.layout.fragment_remove_broken
        }
    }

    override fun setupViews() {
        // Back finishes the whole host activity rather than popping this fragment.
        handleBackPressed { requireActivity().finish() }
        btnTurnOff.setOnClickListener {
            // Any exception while reading preferences or logging is dropped, so the finish below
            // still runs.
            try {
                var screen = BrokenPreferences(requireContext()).currentBroken
                logEvent("click_turnoff_in_removebroken", mapOf(
                    "id" to  screen?.id.toString(),
                    "name" to screen?.name.toString()
                ))
            }catch (e: Exception){}

            requireActivity().finish()
            // context?.let skips stopping the sound when the fragment no longer has a context.
            context?.let { com.jalviren.screen.funny.pranks.extension.stopSoundFromClient(it) }
        }
    }

    override fun setupData() {
        logEvent("osv_remove_broken")
    }

    override fun setupListeners() {
    }
}
