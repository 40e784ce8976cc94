/*
 * Walks MainActivity's launch paths under Robolectric. These are the first run through the
 * language and onboarding module, a returning user's start screen, and intents that jump straight
 * to a feature or to the turn-off screen. It also covers back handling on start, the offline
 * dialog, and the onboarding module opened directly. Most tests call start(), which launches the
 * activity and waits past the splash. firstRun builds the activity itself so it can step through
 * language, the carousel and home. It also checks that the first-time flag is cleared only at the
 * end.
 */
package com.jalviren.screen.funny.pranks

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalviren.screen.funny.pranks.data.model.Feature
import com.jalviren.screen.funny.pranks.ui.fragment.StartFragment
import com.norridor.data.model.Language
import com.norridor.data.model.OnboardingConfig
import com.norridor.ui.fragment.onboarding.CommonOnBoardingModuleFragment
import dialog.ConfirmExitDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

/** Issue 3: launch routing, language, onboarding, start screen, connectivity. */
class LaunchTest : AppTest() {
    /**
     * The application context reads the same SharedPreferences files the app writes.
     */
    private val app: Context = RuntimeEnvironment.getApplication()

    @Before
    fun reset() = freshProcess()

    /** Past the splash: its consent runs on an IO thread, then its ads take a few (looper) seconds. */
    private fun start(intent: Intent? = null) = launch(intent).also { pastSplash(it) }

    private fun dest(a: MainActivity) = a.destination()
    private fun click(a: MainActivity, id: Int) { a.findViewById<View>(id)!!.performClick(); idle() }

    /** A first run walks the module's language screen and onboarding pages to home; only then is it no longer a first run. */
    private fun firstRun(languageRow: Int): MainActivity {
        // No returningUser() here, so the first-time flag keeps its default and the splash routes
        // to languageFragment.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().also { pastSplash(it.get()) }
        assertEquals(R.id.languageFragment, dest(controller.get()))
        // The row index picks the language. In chosenLanguageIsWhatTheAppSpeaks, row 1 is expected
        // to save "vi".
        controller.get().findViewById<RecyclerView>(R.id.rvLanguage)!!.getChildAt(languageRow).performClick(); idle()
        click(controller.get(), R.id.button)
        val a = controller.get()
        assertEquals(R.id.commonOnboardingV2Fragment, dest(a))
        advance(5) // the carousel turns its page by itself every timeSwipePage (5) seconds
        assertEquals(1, a.findViewById<ViewPager2>(R.id.viewPager)!!.currentItem)
        repeat(2) { click(a, R.id.btnNextModule) }
        // Two Next presses starting from page 1 leave the module. advance(3) gives the move to
        // home time to finish before it is checked.
        advance(3)
        assertEquals(R.id.categoryFragment, dest(a))
        advance(6) // the carousel below home must not swipe a page whose view is gone
        // The flag is read with a default of true, so false proves the walk wrote it. This is the
        // app_pref file, while the language code lives in the file named after the package.
        assertFalse(app.getSharedPreferences("app_pref", 0).getBoolean("KEY_IS_FIRST_TIME_USING", true))
        return a
    }

    @Test
    fun firstRunWalksLanguageOnboardingToHome() {
        firstRun(0)
        // A second launch after the first run must skip language and onboarding and stop at start.
        assertEquals(R.id.startFragment, dest(start()))
    }

    @Test
    fun chosenLanguageIsWhatTheAppSpeaks() {
        val a = firstRun(1)
        // Row 1 saves "vi". A string read from the same activity and the start button of a fresh
        // launch must both be in Vietnamese.
        assertEquals("vi", app.getSharedPreferences(app.packageName, 0).getString("pref_language_code", null))
        assertEquals("Tiếp", a.getString(R.string.title_next))
        assertEquals("Bắt đầu", start().findViewById<TextView>(R.id.btnStart)!!.text.toString())
    }

    @Test
    fun laterRunLandsOnStartAndStartOpensHome() {
        returningUser()
        val a = start()
        assertEquals(R.id.startFragment, dest(a))
        click(a, R.id.btnStart)
        assertEquals(R.id.categoryFragment, dest(a))
    }

    @Test
    fun featureLaunchOpensThatFeature() {
        returningUser()
        // The Feature value goes under feature_in_app. The Parcelable cast selects that putExtra
        // overload.
        assertEquals(R.id.lieDetectorFragment, dest(start(Intent(app, MainActivity::class.java).putExtra("feature_in_app", Feature.LIE_DETECTOR as Parcelable))))
    }

    @Test
    fun removeEffectLaunchOpensTheConfiguredTurnOff() {
        returningUser()
        // switch_screen picks which turn-off screen extra_remove_effect opens.
        FirebaseRemoteConfig.setServerValues(mapOf("config_remove_broken_type" to "switch_screen"))
        assertEquals(R.id.removeBrokenScreen, dest(start(Intent(app, MainActivity::class.java).putExtra("extra_remove_effect", true))))
    }

    @Test
    fun backOnStartRatesOnceThenAsksToExit() {
        returningUser()
        val a = start()
        // The rate sheet is a child of StartFragment, so it is looked up through that fragment's
        // own manager rather than the activity's.
        val start = a.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.first { it is StartFragment }
        a.onBackPressedDispatcher.onBackPressed(); idle()
        assertTrue((start.childFragmentManager.findFragmentByTag("RateAppBottomSheetFragment") as DialogFragment).dialog!!.isShowing)
        // With the rate sheet already shown once, the second back opens the exit dialog, and
        // confirming it finishes the activity.
        a.onBackPressedDispatcher.onBackPressed(); idle()
        val exit = ShadowDialog.getLatestDialog() as ConfirmExitDialog
        assertTrue(exit.isShowing)
        exit.findViewById<View>(R.id.textConfirm)!!.performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun offlineShowsTheConnectionDialogUntilOnline() {
        returningUser()
        val a = start()
        fun network(connected: Boolean) {
            // Both the application's and the activity's ConnectivityManager shadows are set, so
            // either context reports the same state. The broadcast then tells receivers to read it
            // again.
            for (c in listOf(app, a)) shadowOf(c.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected))
            app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)); idle()
        }
        network(false)
        val dialog = a.supportFragmentManager.findFragmentByTag("DialogConnectionStateBinding") as DialogFragment
        assertTrue(dialog.dialog!!.isShowing)
        // Not cancelable, so the dialog cannot be dismissed while offline.
        assertFalse(dialog.isCancelable)
        network(true)
        // The dialog may be null once dismissed, so the safe call counts null as not showing.
        assertFalse(dialog.dialog?.isShowing == true)
    }

    /** The onboarding module's config as the splash builds it, with other languages and pages. */
    private fun config(languages: List<Language>) = OnboardingConfig(languages, R.layout.common_layout_native_onboarding_2611,
        R.layout.view_full_screen_native, emptyList(), null, null, R.font.poppins_bold, R.color.common_purple, false)

    @Test
    fun languageScreenMarksTheSavedLanguageWhereverTheConfigListsIt() {
        returningUser()
        // "en" is saved while the config lists SPANISH before ENGLISH. The screen must find
        // English at its second position, so pressing the button without picking a row keeps "en".
        app.getSharedPreferences(app.packageName, 0).edit().putString("pref_language_code", "en").commit()
        val a = start()
        a.navHost().navController.navigate(R.id.nav_onboarding, bundleOf("onboardingConfig" to config(listOf(Language.SPANISH, Language.ENGLISH)))); idle()
        assertEquals(R.id.languageFragment, dest(a))
        click(a, R.id.button)
        assertEquals("en", app.getSharedPreferences(app.packageName, 0).getString("pref_language_code", null))
    }

    @Test
    @Config(qualifiers = "large")
    fun tabletOnboardingWithNoPagesShowsItsAdPage() {
        returningUser()
        val a = start()
        // Built directly with every Language entry and an empty page list, under the large
        // qualifier.
        val onboarding = CommonOnBoardingModuleFragment().apply { arguments = bundleOf("onboardingConfig" to config(Language.entries)) }
        // commitNowAllowingStateLoss adds the fragment synchronously, so binding is ready for the
        // assert that follows.
        a.supportFragmentManager.beginTransaction().add(android.R.id.content, onboarding, null).commitNowAllowingStateLoss()
        assertEquals(1, onboarding.binding.viewPager.adapter!!.itemCount) // the ad page
    }
}
