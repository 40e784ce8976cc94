/*
 * Runs a start-screen action picked by its code: code 0 navigates to the category screen, and any
 * other code handles leaving the start screen. When the fragment's ready flag is set and the user
 * has not rated, it shows the rate-app sheet and clears ready. Otherwise it shows a
 * ConfirmExitDialog stretched to full width with a transparent background.
 */
package app.fragment.callback

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.ui.fragment.StartFragment
import dialog.ConfirmExitDialog
import extensions.FragmentHelper
import app.ui.widget.RateAppDialogFragment

internal class StartFragmentActionRunnable(
	private val fragment: StartFragment,
	private val action: Int,
) : Runnable {

	override fun run() {

		when (action) {

			0 -> {

				FragmentHelper.navigate(fragment, R.id.categoryFragment, null)
			}

			else -> {

				fragment.activity?.run {

					if (fragment.ready) {

						val hasRatedApp = fragment.requireContext()
							.getSharedPreferences("RateAppSettingPref", Context.MODE_PRIVATE)
							.getBoolean("PREF_HAS_RATE_APP", false)

						if (!hasRatedApp) {

							val appName = fragment.getString(R.string.app_name)

							if (fragment.isAdded && !fragment.isDetached) {

								val sheet = RateAppDialogFragment().apply {

									val args = Bundle().apply {

										putString("email", "feedback@prank-app.example")
										putString("appName", appName)
									}
									arguments = args
								}
								sheet.show(fragment.childFragmentManager, "RateAppBottomSheetFragment")
							}

							// Clearing ready means the next run skips the rating check and falls
							// through to the exit dialog.
							fragment.ready = false

							return
						}
					}

					// Not asking for a rating this time, so offer the exit dialog instead
					val dialog = ConfirmExitDialog(this)
					dialog.show()

					dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
					dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
				}
			}
		}
	}
}
