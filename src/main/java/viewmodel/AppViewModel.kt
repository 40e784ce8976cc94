package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.PreferenceStore
import storage.BrokenScreenStorage
import com.jalviren.screen.funny.pranks.data.model.BrokenScreen
import com.jalviren.screen.funny.pranks.data.model.BrokenScreenResponse
import com.jalviren.screen.funny.pranks.data.model.LanguageSelector
import com.jalviren.screen.funny.pranks.data.model.homeitem.HomeFeature
import com.jalviren.screen.funny.pranks.data.model.homeitem.HomeFeatureLocal
import com.norridor.data.model.Language
import guideline.GuidelinePrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import storage.AuthenticationPreferences

/**
 * The app's main view model: events for MainActivity, the home screen's feature choice, the broken
 * screen list and its guideline flag, and the in-app language list.
 */
class AppViewModel(
    val settingsUseCase: PreferenceStore,
    private val guidelinePrefs: GuidelinePrefs,
    private val authenticationPreferences: AuthenticationPreferences,
) : ViewModel() {

    /** Where downloaded broken-screen images are saved. */
    val brokenScreenStorage = BrokenScreenStorage(settingsUseCase.context)

    // Activity events
    /** Set when the app is opened again after the overlay permission was granted. */
    val brokenDetailsAction = LiveEvent<Boolean>()
    /**
     * Same object as brokenDetailsAction, exposed as plain LiveData.
     */
    val mainEvent: LiveData<Boolean> get() = brokenDetailsAction
    /** Asks MainActivity for the "full_getstart" interstitial. */
    val getStartEvent = LiveEvent<Boolean>()
    /**
     * Same object as getStartEvent.
     */
    val startRequested: LiveEvent<Boolean> get() = getStartEvent
    /** The way to turn the broken screen off (a BrokenRemoveType), chosen by remote config at start. */
    val removeTypeEvent = LiveEvent<Enum<*>>()

    // Home
    val navBrokenScreenFragmentEvent = LiveEvent<Unit>()
    val navFunnySoundsFragmentEvent = LiveEvent<Unit>()
    val navWallpaperFragmentEvent = LiveEvent<Unit>()
    val navSettingFragmentEvent = LiveEvent<Unit>()
    val navElectricFragmentEvent = LiveEvent<Unit>()
    val navLieDetectorFragmentEvent = LiveEvent<Unit>()
    val features = MutableLiveData<List<HomeFeatureLocal>>()

    fun loadFeatures() {
        // The index is the position in HomeFeature.values(), so reordering the enum renumbers the
        // features.
        features.value = HomeFeature.values().mapIndexed { index, feature -> HomeFeatureLocal(index, feature) }
    }

    /** 0 broken screen, 1 funny sounds, 2 wallpaper, 3 setting, 4 electric, 5 lie detector. */
    fun didSelectFeature(feature: Int) {
        // Numbers outside 0 to 5 send no event.
        when (feature) {
            0 -> navBrokenScreenFragmentEvent.update(Unit)
            1 -> navFunnySoundsFragmentEvent.update(Unit)
            2 -> navWallpaperFragmentEvent.update(Unit)
            3 -> navSettingFragmentEvent.update(Unit)
            4 -> navElectricFragmentEvent.update(Unit)
            5 -> navLieDetectorFragmentEvent.update(Unit)
        }
    }

    // Broken screens
    val brokenPack = MutableLiveData<List<BrokenScreen>>()

    /** Reads the broken screen list from the data host; an unreadable list gives an empty one. */
    fun loadBrokenScreens() {
        // The token is read on the calling thread, before the IO coroutine starts.
        val token = authenticationPreferences.readToken()
        viewModelScope.launch(Dispatchers.IO) {
            val response = DataHost.readJson(DataHost.BROKEN_SCREENS, token, BrokenScreenResponse::class.java)
            // A null response or null screens both post an empty list, so observers always get a
            // list.
            brokenPack.postValue(response?.screens.orEmpty())
        }
    }

    /** True once the user ticked "do not show again" in the broken-screen guideline. */
    fun isGuidelineShown(): Boolean = guidelinePrefs.getBoolean(GuidelinePrefs.KEY_GUIDELINE_BROKEN, false)

    /**
     * Same flag as isGuidelineShown; true means the guideline is not shown again.
     */
    fun isGuidelineHidden(): Boolean = isGuidelineShown()

    fun setGuidelineHidden(hidden: Boolean) {
        // Written under the key isGuidelineShown reads.
        guidelinePrefs.putBoolean(GuidelinePrefs.KEY_GUIDELINE_BROKEN, hidden)
    }

    fun setRemoveBrokenSwitch(enabled: Boolean) {
        // apply writes in the background; the new value is readable at once.
        settingsUseCase.preferences.edit().putBoolean(KEY_REMOVE_BROKEN_SWITCH, enabled).apply()
    }

    // Languages
    val languageSelectors = MutableLiveData<List<LanguageSelector>>()
    val languages: LiveData<List<LanguageSelector>> get() = languageSelectors

    fun selectLanguage(index: Int) {
        // Rebuilds the whole list: exactly one entry is selected when index is in range, none
        // otherwise; index 1 marks the second Language.
        languageSelectors.value = Language.values().mapIndexed { i, language -> LanguageSelector(language, i == index) }
    }

    /**
     * Same as selectLanguage.
     */
    fun setSelectedIndex(index: Int) = selectLanguage(index)

    companion object {
        const val KEY_REMOVE_BROKEN_SWITCH = "pref_remove_broken_switch"
    }
}
