package com.jalviren.screen.funny.pranks

import appmodules.CoreModule
import appmodules.FeatureModule
import onboardmodules.OnboardModule
import org.koin.core.module.Module

/** The Koin modules MainApplication starts: singletons, screen view models, onboarding. */
object ApplicationModules {
    /**
     * The modules are handed to Koin in this list order.
     */
    fun getAppModules(): List<Module> = listOf(CoreModule.module, FeatureModule.module, OnboardModule.module)
}
