/*
 * Supplies one FeatureOnBoardingFragment per FeatureOnBoarding constant, passing the constant as
 * the parcelable "feature" argument.
 */
package app.fragment.callback

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jalviren.screen.funny.pranks.ui.fragment.FeatureOnBoarding
import pager.BaseFragmentStateAdapter

internal class FeatureOnBoardingPagerAdapter(
	fragmentManager: FragmentActivity,
) : BaseFragmentStateAdapter(fragmentManager.supportFragmentManager, fragmentManager.lifecycle) {

	override fun createFragment(position: Int): Fragment {

		// Positions follow the enum's declaration order, and a position outside 0 until itemCount
		// throws.
		val featureOnBoarding = FeatureOnBoarding.values()[position]

		val fragment = FeatureOnBoardingFragment()
		val bundle = Bundle()
		bundle.putParcelable("feature", featureOnBoarding)
		fragment.arguments = bundle

		return fragment
	}

	override fun getItemCount() = FeatureOnBoarding.values().size
}
