/*
 * Sets up process-wide services at start. An empty-list Configuration goes into AppConfigHolder,
 * and AppsFlyer is initialized and started only when that configuration has a key. Koin then
 * starts with the app modules, and it has to be running before any activity because MainActivity
 * injects its view models and preferences through it.
 */
package com.jalviren.screen.funny.pranks

import android.app.Application
import config.AppConfigHolder
import appsflyer.InitListener
import com.appsflyer.AppsFlyerLib
import ads.Configuration
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        AppConfigHolder.configuration = Configuration(emptyList())
        val configuration = AppConfigHolder.configuration!!
        val appsFlyerKey = configuration.appsflyerKey
        if (appsFlyerKey != null) {
            val appsFlyer = AppsFlyerLib.getInstance()
            val isDebug = configuration.isDebug
            appsFlyer.init(appsFlyerKey, InitListener(isDebug), this)
            appsFlyer.start(this)
            appsFlyer.setDebugLog(isDebug)
        }
        startKoin {
            androidContext(this@MainApplication)
            modules(ApplicationModules.getAppModules())
        }
    }
}
