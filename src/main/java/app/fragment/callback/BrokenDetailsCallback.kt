/*
 * Handles data and taps for a BrokenDetailsFragment, picked by the type given at construction.
 * Type 0 hands a list of screens to the adapter; any other type treats the value as the tapped
 * screen. A tap always starts action 0 on a background thread. What follows depends on the remote
 * flag enable_start_broken_screen. When it is on, the tap leads either to a full-screen ad
 * carrying action 1 or to a guideline dialog. When it is off, the tap is logged and then either
 * applies the default screen or opens the chosen one, once overlay permission and the guideline
 * state allow.
 */
package app.fragment.callback

import android.provider.Settings
import config.ConfigFlags
import com.jalviren.screen.funny.pranks.data.model.BrokenScreen
import com.jalviren.screen.funny.pranks.ui.fragment.BrokenDetailsFragment
import util.GuidelineDialogs
import extensions.FragmentHelper
import java.util.concurrent.Executors

class BrokenDetailsCallback(
    private val fragment: BrokenDetailsFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) = when (type) {
        0 -> dataFlow(fragment, p1 as List<BrokenScreen>)
        else -> actionsFlow(fragment, p1 as BrokenScreen)
    }

    private fun dataFlow(fragment: BrokenDetailsFragment, list: List<BrokenScreen>) {
        fragment.let { f ->
            f.adapter.submitList(list)
        }
    }

    private fun actionsFlow(fragment: BrokenDetailsFragment, screen: BrokenScreen) {
        // A new single-thread executor is made for each tap to run action 0 off the main thread;
        // it is shut down at once, so its thread ends when the action is done.
        Executors.newSingleThreadExecutor().apply { execute(BrokenDetailsActionRunnable(fragment, screen, 0)) }.shutdown()
        // Comparing with true treats any other result, null included, as off, so a missing flag
        // leads to the branch below.
        if (ConfigFlags().getBoolean("enable_start_broken_screen") == true) {
            // The guide dialog is skipped when remote config disables it or the view model says it
            // was already shown; action 1 is then handed to showFullAd.
            if (ConfigFlags().getBoolean("config_disable_dialog_guide_broken") == true || fragment.viewModel.isGuidelineShown()) {
                FragmentHelper.showFullAd(
                    fragment, "full_category", BrokenDetailsActionRunnable(fragment, screen, 1)
                )
            } else {
                // Otherwise the guide dialog is built around a mode-1 action, and onBeforeShow is
                // called before it is shown under the tag GuidelineBrokenDialog.
                val dialog = GuidelineDialogs.createGuidelineDialog(BrokenDetailsScreenAction(fragment, screen, 1))
                GuidelineDialogs.onBeforeShow()
                FragmentHelper.showDialog(fragment, dialog, "GuidelineBrokenDialog")
            }
        } else if (fragment.context != null) {
            when {
                // Screen id 0 takes its own path for both logging and applying; every other id
                // logs its name, or an empty string when the name is null.
                screen.id == 0 -> {
                    FragmentHelper.logEvent(fragment, "apply_default_success_v1", null)
                }
                else -> {
                    FragmentHelper.logEvent(
                        fragment, "click_item_screen_details", hashMapOf(
                            "params" to (screen.name ?: "")
                        )
                    )
                }
            }
            when (screen.id) {
                0 -> {
                    FragmentHelper.applyDefaultScreen(fragment)
                }
                else -> {
                    fragment.context?.let {
                        // A non-default screen needs the draw-over-other-apps permission; without
                        // it the user is sent to grant it, and the screen is not opened on this
                        // tap.
                        if (!Settings.canDrawOverlays(it)) {
                            FragmentHelper.requestOverlayPermission(fragment, null)
                        } else if (fragment.viewModel.isGuidelineShown()) {
                            FragmentHelper.openBrokenScreen(fragment, screen, fragment.brokenMode)
                        } else {
                            // This is the same dialog as in the flag-on branch, but its action
                            // uses mode 0.
                            val dialog = GuidelineDialogs.createGuidelineDialog(BrokenDetailsScreenAction(fragment, screen, 0))
                            GuidelineDialogs.onBeforeShow()
                            FragmentHelper.showDialog(fragment, dialog, "GuidelineBrokenDialog")
                        }
                    }
                }
            }
        }
    }

}
