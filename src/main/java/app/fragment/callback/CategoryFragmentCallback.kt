/*
 * Handles three kinds of events from the category screen, picked by the action code. Code 0
 * receives a transition-finished flag and may show the rate-app sheet. Code 1 receives the feature
 * list and fills the adapter. Any other code receives a clicked HomeFeatureLocal and routes it.
 * Rating state comes from two SharedPreferences files: RateAppSettingPref records whether the user
 * has rated, and app_pref records, per screen key, whether the sheet was already offered. Three of
 * the features navigate through CategoryNavigator after a full-screen ad.
 */
package app.fragment.callback

import adapter.CategoryAdapterHolder
import android.content.Context
import android.os.Bundle
import config.ConfigFlags
import androidx.core.content.edit
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.homeitem.HomeFeature
import com.jalviren.screen.funny.pranks.data.model.homeitem.HomeFeatureLocal
import com.jalviren.screen.funny.pranks.ui.fragment.CategoryFragment
import extensions.FragmentHelper
import app.ui.widget.RateAppDialogFragment

internal class CategoryFragmentCallback(
	private val fragment: CategoryFragment,
	private val action: Int,
) : (Any?) -> Unit {

	override fun invoke(input: Any?) {

		when (action) {

			0 -> {

				// The unchecked cast throws on null or non-Boolean input, so callers must pass a
				// Boolean for code 0.
				val isEndTransition = input as Boolean

				val isRated = fragment.requireContext()
					.getSharedPreferences("RateAppSettingPref", Context.MODE_PRIVATE)
					.getBoolean("PREF_HAS_RATE_APP", false)

				if (isEndTransition) {

					val context = fragment.context

					// The rating sheet is offered at most once per screen
					val hasShownRate = if (context != null) {

						val screenKey = FragmentHelper.screenKey(fragment)
						context.getSharedPreferences("app_pref", Context.MODE_PRIVATE).getBoolean(screenKey, false)
					}

					else {

						false
					}

					// The flag is written even when the sheet was not shown because the fragment
					// was not added or was detached, so that screen never offers it again.
					if (!hasShownRate && !isRated) {

						if (fragment.context != null) {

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
						}

						fragment.context?.let {

							val screenKey = FragmentHelper.screenKey(fragment)
							it.getSharedPreferences("app_pref", Context.MODE_PRIVATE).edit { putBoolean(screenKey, true) }
						}
					}
				}
			}

			1 -> {

				@Suppress("UNCHECKED_CAST")
				val currentListFeature = (input as List<HomeFeatureLocal>)

				// An empty list is replaced by every HomeFeature in declaration order, with ids
				// counting up from 0; for example, the third constant gets id 2.
				if (currentListFeature.isEmpty()) {

					val tempList: MutableList<HomeFeatureLocal> = mutableListOf()

					var index = 0

					for (item in HomeFeature.values()) {

						tempList.add(HomeFeatureLocal(index++, item))
					}
					(fragment.featureAdapter as CategoryAdapterHolder).submitList(tempList)
				}

				else {

					(fragment.featureAdapter as CategoryAdapterHolder).submitList(currentListFeature)
				}
			}

			else -> {

				val homeFeatureLocal = (input as HomeFeatureLocal)

				when (homeFeatureLocal.homeFeature) {

					HomeFeature.HAIR_CLIPPER -> {

						FragmentHelper.logEvent(fragment, "click_button_funny_sound_category", null)

						// A config value of false or null skips the ad and navigates directly.
						if (ConfigFlags().getBoolean("config_choose_category") == true) {

							FragmentHelper.showFullAd(fragment, "full_home", CategoryNavigator(fragment, 7))
						}

						else {

							FragmentHelper.navigate(fragment, R.id.hairClipperFragment, null)
						}
					}

					HomeFeature.WALLPAPER_SCREEN -> {

						FragmentHelper.showFullAd(fragment, "full_home", CategoryNavigator(fragment, 8))
						FragmentHelper.logEvent(fragment, "click_button_wallpaper", null)
					}

					HomeFeature.ELECTRIC_BODY -> {

						FragmentHelper.showFullAd(fragment, "full_home", CategoryNavigator(fragment, 9))
						FragmentHelper.logEvent(fragment, "click_button_electric", null)
					}

					HomeFeature.LIED_DETECTOR -> {

						FragmentHelper.logEvent(fragment, "click_category_lie_detector", null)
						FragmentHelper.showFullAd(fragment, "full_home", CategoryNavigator(fragment, 10))
					}
				}
			}
		}
	}
}
