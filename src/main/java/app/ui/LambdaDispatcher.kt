/*
 * Gathers many small lambda bodies into one Function1, and its integer kind picks what to do with
 * the argument it receives. Even kinds 0, 2, 4 and 6 configure a NavOptionsBuilder by handing its
 * anim block to the next odd kind, which sets the four slide animations. Kinds 8, 9 and 11 fill a
 * dependency Module with singleton, view-model and onboarding definitions whose constructors come
 * from DefinitionLambda indices 0 to 14. The remaining kinds are small helpers: a type check, an
 * iterator, identity, a null test and a String cast.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.ui

import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.Wallpaper
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import di.DefinitionLambda
import guideline.GuidelinePrefs
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.instance.FactoryInstanceFactory
import app.media.AirHornPlayer
import app.media.LiePreferences
import app.media.LazyServiceHolder
import org.koin.core.module.Module
import modules.createdAtStart
import androidx.navigation.AnimBuilder
import androidx.navigation.NavOptionsBuilder
import onboarding.OnboardingViewModel
import app.prefs.PreferenceStore
import registry.RootKeys
import settings.SoundPlayer
import prefs.BrokenModePreferences
import settings.CapConfig
import viewmodel.AirHornViewModel
import viewmodel.AppViewModel
import viewmodel.StateViewModel
import viewmodel.ElectricViewModel
import viewmodel.VolumeViewModel
import viewmodel.ThemeViewModel

/**
 * Shared lambda body: [kind] selects navigation animations, dependency module
 * contents or small helper functions.
 */
class LambdaDispatcher(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                // ActivityCallback passes kind 0 to navOptions; the nested anim lambda builds a
                // new LambdaDispatcher(1) for the AnimBuilder receiver, so kinds 0 and 1 always
                // act as a pair.
                val builder = param as NavOptionsBuilder
                builder.anim { LambdaDispatcher(1)(this) }
                return Unit
            }
            1 -> {
                val anim = param as AnimBuilder
                // Forward navigation slides the new screen in from the right and the old one out
                // to the left; the pop animations mirror this, so going back appears to move the
                // other way.
                anim.enter = R.anim.slide_in_right
                anim.exit = R.anim.slide_out_left
                anim.popEnter = R.anim.slide_in_left
                anim.popExit = R.anim.slide_out_right
                return Unit
            }
            2 -> {
                val builder = param as NavOptionsBuilder
                // Kinds 2 and 3, and kinds 4 and 5, repeat the 0 and 1 pairing with identical
                // animations, so editing one pair leaves the others unchanged.
                builder.anim { LambdaDispatcher(3)(this) }
                return Unit
            }
            3 -> {
                val anim = param as AnimBuilder
                anim.enter = R.anim.slide_in_right
                anim.exit = R.anim.slide_out_left
                anim.popEnter = R.anim.slide_in_left
                anim.popExit = R.anim.slide_out_right
                return Unit
            }
            4 -> {
                (param as NavOptionsBuilder).anim { LambdaDispatcher(5)(this) }
                return Unit
            }
            5 -> {
                val anim = param as AnimBuilder
                anim.enter = R.anim.slide_in_right
                anim.exit = R.anim.slide_out_left
                anim.popEnter = R.anim.slide_in_left
                anim.popExit = R.anim.slide_out_right
                return Unit
            }
            6 -> {
                (param as NavOptionsBuilder).anim { LambdaDispatcher(7)(this) }
                return Unit
            }
            7 -> {
                // Reversed direction: slide in from the left
                val anim = param as AnimBuilder
                anim.enter = R.anim.slide_in_left
                anim.exit = R.anim.slide_out_right
                anim.popEnter = R.anim.slide_in_right
                anim.popExit = R.anim.slide_out_left
                return Unit
            }
            8 -> {
                // Singleton definitions of the data module
                val module = param as Module
                // Every definition in this module is registered under this same root qualifier.
                val rootQualifier = RootKeys.rootQualifier
                // Each singleton is indexed first and prepared for creation at start only if the
                // module creates its singletons at start; the DefinitionLambda index chooses its
                // constructor, 0 to 7 in this order.
                val soundPlayerFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, SoundPlayer::class, null, DefinitionLambda(0), Kind.Singleton, emptyList()))
                module.indexPrimaryType(soundPlayerFactory)
                // module.createdAtStart is read once, so every singleton below is prepared for
                // creation at start only when it is set at this point.
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.prepareForCreationAtStart(soundPlayerFactory)
                }
                val guidelineFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, GuidelinePrefs::class, null, DefinitionLambda(1), Kind.Singleton, emptyList()))
                module.indexPrimaryType(guidelineFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(guidelineFactory)
                }
                val airHornFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, AirHornPlayer::class, null, DefinitionLambda(2), Kind.Singleton, emptyList()))
                module.indexPrimaryType(airHornFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(airHornFactory)
                }
                val serviceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, LazyServiceHolder::class, null, DefinitionLambda(3), Kind.Singleton, emptyList()))
                module.indexPrimaryType(serviceFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(serviceFactory)
                }
                val liePreferencesFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, LiePreferences::class, null, DefinitionLambda(4), Kind.Singleton, emptyList()))
                module.indexPrimaryType(liePreferencesFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(liePreferencesFactory)
                }
                val preferenceFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, PreferenceStore::class, null, DefinitionLambda(5), Kind.Singleton, emptyList()))
                module.indexPrimaryType(preferenceFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(preferenceFactory)
                }
                val capConfigFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, CapConfig::class, null, DefinitionLambda(6), Kind.Singleton, emptyList()))
                module.indexPrimaryType(capConfigFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(capConfigFactory)
                }
                val brokenModeFactory = SingleInstanceFactory(BeanDefinition(rootQualifier, BrokenModePreferences::class, null, DefinitionLambda(7), Kind.Singleton, emptyList()))
                module.indexPrimaryType(brokenModeFactory)
                if (createdAtStart) {
                    module.prepareForCreationAtStart(brokenModeFactory)
                }
                // Eight singletons are registered here, one for each DefinitionLambda index from 0
                // to 7.
                return Unit
            }
            9 -> {
                // Factory definitions of the view models
                val module = param as Module
                val rootQualifier = RootKeys.rootQualifier
                // View models use FactoryInstanceFactory with Kind.Factory and no creation-at-start
                // step; lambda indices continue from 8 to 13.
                val appViewModelFactory = FactoryInstanceFactory(BeanDefinition(rootQualifier, AppViewModel::class, null, DefinitionLambda(8), Kind.Factory, emptyList()))
                // A factory definition creates a new instance on every resolution, so any reuse of
                // a view model is left to the caller, such as the ViewModelStore used by
                // ViewModelLazyGetter.
                module.indexPrimaryType(appViewModelFactory)
                val airHornViewModelFactory = FactoryInstanceFactory(BeanDefinition(rootQualifier, AirHornViewModel::class, null, DefinitionLambda(9), Kind.Factory, emptyList()))
                module.indexPrimaryType(airHornViewModelFactory)
                val themeViewModelFactory = FactoryInstanceFactory(BeanDefinition(rootQualifier, ThemeViewModel::class, null, DefinitionLambda(10), Kind.Factory, emptyList()))
                module.indexPrimaryType(themeViewModelFactory)
                val electricViewModelFactory = FactoryInstanceFactory(BeanDefinition(rootQualifier, ElectricViewModel::class, null, DefinitionLambda(11), Kind.Factory, emptyList()))
                module.indexPrimaryType(electricViewModelFactory)
                val volumeViewModelFactory = FactoryInstanceFactory(BeanDefinition(rootQualifier, VolumeViewModel::class, null, DefinitionLambda(12), Kind.Factory, emptyList()))
                module.indexPrimaryType(volumeViewModelFactory)
                val stateViewModelFactory = FactoryInstanceFactory(BeanDefinition(rootQualifier, StateViewModel::class, null, DefinitionLambda(13), Kind.Factory, emptyList()))
                module.indexPrimaryType(stateViewModelFactory)
                return Unit
            }
            10 -> {
                // Kind 10 only checks the type: a non-Wallpaper argument throws
                // ClassCastException, and otherwise Unit is returned.
                param as Wallpaper
                return Unit
            }
            11 -> {
                val module = param as Module
                val rootQualifier = RootKeys.rootQualifier
                // Index 14 follows the last view-model index, 13, so each definition has its own
                // constructor index.
                val onboardingFactory = FactoryInstanceFactory(BeanDefinition(rootQualifier, OnboardingViewModel::class, null, DefinitionLambda(14), Kind.Factory, emptyList()))
                module.indexPrimaryType(onboardingFactory)
                return Unit
            }
            12 -> {
                val sequence = param as Sequence<*>
                // Each call asks the sequence for a new iterator; whether a sequence can be
                // iterated more than once depends on that sequence.
                return sequence.iterator()
            }
            13 -> {
                // Identity: the argument is returned unchanged, null included.
                return param
            }
            14 -> {
                // Returns a Boolean that is true only for a null argument.
                return param == null
            }
            else -> {
                // Every kind above 14 or below 0 ends here, and a null or non-String argument
                // throws.
                return param as String
            }
        }
    }
}
