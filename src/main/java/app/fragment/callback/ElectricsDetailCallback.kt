/*
 * Serves the electrics screen in two modes. Mode 0 receives the item list, submits it to the
 * adapter and shows the progress circle only while the list is empty. Any other mode handles a
 * tapped item. It logs the item's id, then checks whether the electric guideline was accepted. If
 * it was, the effect opens at once. If not, the guideline dialog is shown, and its dismiss action
 * holds the fragment and the tapped item.
 */
package app.fragment.callback

import extensions.FragmentHelper
import com.jalviren.screen.funny.pranks.data.model.Electric
import com.jalviren.screen.funny.pranks.ui.fragment.ElectricsDetailFragment
import android.content.Context
import android.view.View
import app.dialog.GuidelineElectricDialog
import app.ui.ActionInvoker
import kotlin.collections.mapOf

class ElectricsDetailCallback(
    val fragment: ElectricsDetailFragment,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val electrics = p1 as List<Electric>
                fragment.electricAdapter.submitList(electrics)
                // An empty list is treated as still loading. For example, zero items keeps the
                // spinner visible, and three items hide it.
                fragment.progressCircular.visibility = if (electrics.isNotEmpty()) View.GONE else View.VISIBLE
            }
            else -> {
                val electric = p1 as Electric
                FragmentHelper.logEvent(fragment, "click_item_electric", mapOf("params" to electric.id.toString()))
                // Only the context of the prefs object is used here. The flag is read straight
                // from the "app_pref" file.
                val preferences = fragment.viewModel.guidelinePrefs
                // The flag defaults to false, so the guideline shows until it is accepted.
                val hasAccepted = preferences.context.getSharedPreferences("app_pref", Context.MODE_PRIVATE)
                    .getBoolean("pref_got_it_guideline_electric", false)
                if (hasAccepted) {
                    fragment.openElectricEffect(electric)
                } else {
                    // This action holds the fragment and the tapped item. It is set as the
                    // dialog's onDismiss below.
                    val onGotItClicked = ActionInvoker(2, fragment, electric)
                    val guidelineDialog = GuidelineElectricDialog()
                    guidelineDialog.onDismiss = onGotItClicked
                    FragmentHelper.showDialog(fragment, guidelineDialog, "GuidelineElectricDialog")
                }
            }
        }
    }
}
