/*
 * Handles the onboarding Next button on the host fragment's pager. With action 0, the last page
 * triggers the full-screen ad and a get-started event, and any other page advances. Any other
 * action always advances. Each advance logs an event that carries the new page index.
 */
package app.onboarding

import android.view.View
import com.jalviren.screen.funny.pranks.MainActivity
import com.norridor.ui.fragment.onboarding.CommonOnBoardingModuleFragment
import extensions.FragmentHelper

class OnboardingNextClickListener(val fragment: CommonOnBoardingModuleFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            // The last index is size - 1. With 3 items, a click on index 2 takes the get-started
            // path.
            0 -> if (fragment.binding.viewPager.currentItem == fragment.getOnboardingItems().size.minus(1)) {
                (fragment.listener as MainActivity?)?.showFullScreenAd()
                FragmentHelper.logEvent(fragment, "onboard_click_get_started_md", null)
            } else {
                fragment.binding.viewPager.run {
                    setCurrentItem(
                        currentItem + 1,
                        true
                    )
                }

                // The index is read after setCurrentItem, so a move from page 0 logs the suffix 1.
                FragmentHelper.logEvent(fragment, "onboard_click_next_md_" + fragment.binding.viewPager.currentItem, null)
            }
            else -> {
                fragment.binding.viewPager.run { setCurrentItem(currentItem + 1, true) }
                FragmentHelper.logEvent(fragment, "onboard_click_next_md_" + fragment.binding.viewPager.currentItem, null)
            }
        }
    }
}
