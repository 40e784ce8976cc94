/*
 * Builds the app's singletons and view models on request. One class serves every definition, and
 * the kind fixed at construction picks, inside invoke, which object a call returns. Kinds 0 to 7
 * need only the Android context, while 8 and 11 also pull earlier-registered objects from the same
 * scope through get. Any kind outside 0 to 13, negative ones included, falls to the else branch.
 */
package di

import app.media.AirHornPlayer
import app.media.LiePreferences
import app.media.LazyServiceHolder
import app.prefs.PreferenceStore
import guideline.GuidelinePrefs
import onboarding.OnboardingViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import prefs.BrokenModePreferences
import settings.SoundPlayer
import settings.CapConfig
import storage.AuthenticationPreferences
import viewmodel.AirHornViewModel
import viewmodel.AppViewModel
import viewmodel.ElectricViewModel
import viewmodel.StateViewModel
import viewmodel.ThemeViewModel
import viewmodel.VolumeViewModel

/**
 * The bodies of the Koin definitions that LambdaDispatcher kinds 8, 9 and 11 register; [kind] picks
 * what to build (the same objects as appmodules.CoreModule / FeatureModule / OnboardModule):
 * 0-7 the singletons, 8-13 the view models, 14 the onboarding view model.
 */
class DefinitionLambda(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        0 -> SoundPlayer(scope.androidContext())
        1 -> GuidelinePrefs(scope.androidContext())
        2 -> AirHornPlayer(scope.androidContext())
        3 -> LazyServiceHolder(scope.androidContext())
        4 -> LiePreferences(scope.androidContext())
        5 -> PreferenceStore(scope.androidContext())
        6 -> CapConfig(scope.androidContext())
        7 -> BrokenModePreferences(scope.androidContext())
        // Two of the three arguments come from the scope by type. The AuthenticationPreferences is
        // made fresh on each call rather than shared.
        8 -> AppViewModel(scope.get(), scope.get(), AuthenticationPreferences(scope.androidContext()))
        9 -> AirHornViewModel(AuthenticationPreferences(scope.androidContext()))
        10 -> ThemeViewModel()
        11 -> ElectricViewModel(scope.get())
        12 -> VolumeViewModel()
        13 -> StateViewModel()
        else -> OnboardingViewModel()
    }
}
