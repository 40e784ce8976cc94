package app.onboarding

import com.norridor.data.model.OnboardingItem
import com.norridor.ui.fragment.onboarding.CommonOnBoardingModuleFragment
import utils.ContextUtils

class OnboardingItemsSupplier(val fragment: CommonOnBoardingModuleFragment, val type: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            // Type 0 supplies the whole config; every other type supplies the page list.
            0 -> fragment.args.onboardingConfig
            else -> {
                // Without an activity there is no list at all, not a null.
                fragment.activity?.let {
                            if (ContextUtils.isTablet(it)) {
                                val arrayList = arrayListOf<OnboardingItem>()
                                // With 4 items the ad goes to index 3; with 1 item the index is
                                // coerced to 1, and with no items the ad is the only page.
                                fragment.args.onboardingConfig.items.size.let {
                                    arrayList.addAll(fragment.args.onboardingConfig.items)
                                    // The ad page goes before the last item, never first
                                    arrayList.add(
                                        it.minus(1).coerceAtLeast(1).coerceAtMost(it),
                                        OnboardingItem(
                                            "advertisement",
                                            adInterval = fragment.config.adInterval
                                        )
                                    )
                                }
                                arrayList
                            } else {
                                fragment.args.onboardingConfig.items
                            }
                        }
                    ?: emptyList<OnboardingItem>()
            }
        }
    }
}
