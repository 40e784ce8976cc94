package onboardmodules

import app.ui.LambdaDispatcher
import org.koin.dsl.module

/** The onboarding module's view model (LambdaDispatcher kind 11). */
object OnboardModule {
    /**
     * Built once, when OnboardModule is first accessed.
     */
    val module = module { LambdaDispatcher(11).invoke(this) }
}
