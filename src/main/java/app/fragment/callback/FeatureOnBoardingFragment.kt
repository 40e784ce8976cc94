package app.fragment.callback

import app.ui.fragment.BindingFragment
import com.jalviren.screen.funny.pranks.ui.fragment.FeatureOnBoarding
import databinding.FragmentFeatureOnBoardingBinding

/**
 * One page of the onboarding pager: the picture, title and text of the [FeatureOnBoarding] passed
 * under "feature", over its background.
 */
class FeatureOnBoardingFragment : BindingFragment<FragmentFeatureOnBoardingBinding>() {

    override fun createBinding(): FragmentFeatureOnBoardingBinding {
        return FragmentFeatureOnBoardingBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        // Without the "feature" argument the page keeps its layout defaults instead of failing.
        val feature = arguments?.getParcelable<FeatureOnBoarding>("feature") ?: return
        binding.layoutFeatureOnBoarding.setBackgroundResource(feature.backgroundRes)
        binding.ivFeatureOnBoarding.setImageResource(feature.image)
        binding.tvTitleFeatureOnBoarding.setText(feature.title)
        binding.tvContentFeatureOnBoarding.setText(feature.content)
    }

    override fun setupData() {}

    override fun setupListeners() {}
}
