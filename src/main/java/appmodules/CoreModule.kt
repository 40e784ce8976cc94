package appmodules

import app.media.AirHornPlayer
import app.media.AppContextHolder
import app.media.LazyServiceHolder
import app.prefs.PreferenceStore
import guideline.GuidelinePrefs
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import prefs.BrokenModePreferences
import settings.AdNetwork
import settings.CapConfig

/** The app-wide singletons, each built from the application context when first asked for. */
object CoreModule {
    val module = module {
        single { AdNetwork(androidContext()) }
        single { GuidelinePrefs(androidContext()) }
        single { AirHornPlayer(androidContext()) }
        single { LazyServiceHolder(androidContext()) }
        single { AppContextHolder(androidContext()) }
        single { PreferenceStore(androidContext()) }
        single { CapConfig(androidContext()) }
        single { BrokenModePreferences(androidContext()) }
    }
}
