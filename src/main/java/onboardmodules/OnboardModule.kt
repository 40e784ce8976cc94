package onboardmodules

import onboarding.OnboardingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The onboarding module's view model. */
object OnboardModule {
    val module = module {
        viewModel { OnboardingViewModel() }
    }
}
