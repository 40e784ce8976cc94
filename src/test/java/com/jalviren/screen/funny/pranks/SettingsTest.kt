/*
 * Covers the settings screen reached from home: each row's outgoing intent or navigation, the
 * in-app language screen and the rate sheet's two outcomes. It also checks that the sounds switch
 * is saved, when the consent row shows, and a feedback tap when no mail app is installed.
 * openSettings launches a returning user past the splash. Unless told to stay on start, it then
 * clicks through start and home to settings. Calling it again later in a test launches a new
 * activity, which reads what the earlier one saved. shown lists the nav host's child fragments, so
 * dialogs owned by one screen can be found. started pops the next activity Robolectric recorded as
 * started.
 */
package com.jalviren.screen.funny.pranks

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import app.prefs.PreferenceStore
import app.ui.widget.RateAppDialogFragment
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalviren.screen.funny.pranks.ui.fragment.SettingFragment
import com.jalviren.screen.funny.pranks.ui.fragment.StartFragment
import dialog.ConfirmExitDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class SettingsTest : AppTest() {
    private lateinit var activity: MainActivity
    private val app get() = RuntimeEnvironment.getApplication()
    private val nav get() = activity.navHost().navController
    private val shown get() = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments
    private val started get() = shadowOf(activity).nextStartedActivity

    @After
    fun resetConsent() { UserMessagingPlatform.privacyOptionsRequired = false; UserMessagingPlatform.resetStandIn() }

    private fun click(id: Int) { activity.findViewById<View>(id).performClick(); idleFor(2000) }

    /** Returning user: start (stays there when [toSettings] is false) → home → the settings icon. */
    private fun openSettings(toSettings: Boolean = true) {
        returningUser()
        activity = launch()
        pastSplash(activity)
        if (!toSettings) return
        click(R.id.btnStart)
        click(R.id.ivSetting)
        assertEquals(R.id.settingFragment, nav.currentDestination?.id)
    }

    private fun rate(stars: Int) {
        click(R.id.linearRate)
        // The sheet lives under SettingFragment's child manager. last() takes the newest sheet
        // when rate is called twice.
        val sheet = shown.filterIsInstance<SettingFragment>().single().childFragmentManager.fragments.filterIsInstance<RateAppDialogFragment>().last()
        // Star n is the ratingBar child at index n - 1.
        sheet.requireView().findViewById<ViewGroup>(R.id.ratingBar)!!.getChildAt(stars - 1).performClick()
        sheet.requireView().findViewById<View>(R.id.buttonRateApp)!!.performClick(); idle()
    }

    @Test
    fun eachRowSendsItsIntentOrOpensItsScreen() {
        openSettings()
        click(R.id.linearFeedback)
        started.run { assertEquals(Intent.ACTION_SENDTO, action); assertEquals("mailto:feedback@mail.example", dataString) }
        click(R.id.linearShare)
        // Share goes through a wrapper intent, so the text is read from its EXTRA_INTENT and must
        // hold the store link for this package.
        val share = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id=${app.packageName}"))
        click(R.id.linearPolicy)
        started.run { assertEquals(Intent.ACTION_VIEW, action); assertEquals("https://www.policy.example/privacy-policy.php", dataString) }
        click(R.id.linearLanguage)
        assertEquals(R.id.languageFragmentInApp, nav.currentDestination?.id)
        // The language screen opened from settings carries enableIconBack true in its arguments.
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getBoolean("enableIconBack"))
    }

    @Test
    fun languageFromSettingsHasItsBackIconAndChangesWhatTheAppSpeaks() {
        openSettings()
        click(R.id.linearLanguage)
        assertNotNull(activity.findViewById<MaterialToolbar>(R.id.toolbar).navigationIcon)
        // Row 1 selects "vi" and ivTick saves it. The relaunch that stays on start must then show
        // the start button translated.
        activity.findViewById<RecyclerView>(R.id.rvLanguage).getChildAt(1).performClick(); idleFor(500)
        click(R.id.ivTick)
        assertEquals("vi", app.getSharedPreferences(app.packageName, 0).getString("pref_language_code", null))
        openSettings(toSettings = false)
        assertEquals("Bắt đầu", activity.findViewById<TextView>(R.id.btnStart).text.toString())
    }

    @Test
    fun fiveStarsOpensTheStoreFewerOpensFeedbackAndTheSheetStaysAwayOnceRated() {
        openSettings()
        // Two stars sends a feedback email, seen as message/rfc822 in the wrapped intent. Five
        // stars opens the store page through a market: link.
        rate(2)
        assertEquals("message/rfc822", started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        rate(5)
        started.run { assertEquals(Intent.ACTION_VIEW, action); assertEquals("market://details?id=${app.packageName}", dataString) }

        // Once rated, the first back on a new activity's start screen skips the rate sheet and
        // goes straight to the exit dialog.
        openSettings(toSettings = false)
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        assertNull(shown.filterIsInstance<StartFragment>().single().childFragmentManager.findFragmentByTag("RateAppBottomSheetFragment"))
        assertTrue(ShadowDialog.getLatestDialog() is ConfirmExitDialog)
    }

    @Test
    fun soundsSwitchIsSaved() {
        openSettings()
        assertTrue(activity.findViewById<SwitchCompat>(R.id.switchSounds).isChecked)
        click(R.id.switchSounds)
        // The toggle is read straight from PreferenceStore to show it is saved at once. The
        // reopened screen must then show it off.
        assertFalse(PreferenceStore(app).preferences.getBoolean("pref_switch_sounds", true))
        activity.onBackPressedDispatcher.onBackPressed(); idleFor(2000)
        click(R.id.ivSetting)
        assertFalse(activity.findViewById<SwitchCompat>(R.id.switchSounds).isChecked)
    }

    @Test
    fun cmpRowFollowsCmpMessageSplashAndPrivacyOptionsThenOpensTheForm() {
        openSettings()
        // The row shows only when privacy options are required and cmp_message_splash is true. The
        // other two states here both keep it GONE.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.linearCmp).visibility)
        UserMessagingPlatform.privacyOptionsRequired = true
        FirebaseRemoteConfig.setServerValues(mapOf("cmp_message_splash" to "false"))
        openSettings()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.linearCmp).visibility)
        FirebaseRemoteConfig.setServerValues(mapOf("cmp_message_splash" to "true"))
        openSettings()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.linearCmp).visibility)
        UserMessagingPlatform.EVENTS.clear()
        click(R.id.linearCmp)
        // Clicking the row records info_update, then the form shown, then the form dismissed, in
        // that order.
        assertEquals(listOf("info_update", "privacy_options_form_shown", "privacy_options_form_dismissed"), UserMessagingPlatform.EVENTS.take(3))
    }

    @Test
    fun feedbackWithNoMailAppStaysOnSettings() {
        openSettings()
        // checkActivities(true) makes startActivity fail when nothing resolves the intent. With no
        // mail app, the tap must still leave the screen on settings.
        shadowOf(app).checkActivities(true)
        click(R.id.linearFeedback)
        assertEquals(R.id.settingFragment, nav.currentDestination?.id)
    }
}
