/*
 * Robolectric tests of the app's ads and consent as a user meets them: home-tile interstitials and
 * their interval, home banner and natives, full-screen natives, the banner block after failed
 * loads, app-open ads on return, the consent form before ads start, and the TCF consent check.
 * Each test begins with freshProcess. Whether an ad showed is read from MobileAds.EVENTS, where a
 * shown ad's entry starts with its format followed by ":shown:".
 */
package com.jalviren.screen.funny.pranks

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import app.ads.AdManager
import app.ads.AdPolicy
import app.ads.CompletionListener
import app.ads.ConsentUtils
import app.ads.FullscreenNativeLauncher
import app.ads.BannerAdCreator
import app.ads.AppOpenManager
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.StandInFullScreen
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.ump.UserMessagingPlatform
import com.veltelix.ads.NativeAdView
import com.veltelix.ads.ads.FullscreenNativeActivity
import com.veltelix.ads.ads.utility.OnFullScreenAdDismiss
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import util.prefs

class AdsConsentTest : AppTest() {
    @Before
    fun fresh() = freshProcess()

    @After
    fun standInsBack() {
        // These switches are static and outlive a test, so each one is put back here or the next
        // test would inherit it.
        InterstitialAd.failToLoad = false
        StandInFullScreen.dismissDelayMillis = 0
        UserMessagingPlatform.consentRequired = false
    }

    private fun shown(format: String) = MobileAds.EVENTS.any { it.startsWith("$format:shown:") }

    /** The splash ad's 30 s interval (the asset's "interval") has passed. */
    private fun intervalPassed(activity: Activity) {
        // Zeroing the last show time puts the splash ad's interval in the past. Clearing EVENTS
        // drops the splash ad's own show, so shown() only sees what follows.
        AdManager.getInstance(activity).showHelper.interstitialManager.lastShownTime = 0L
        MobileAds.EVENTS.clear()
    }

    @Test
    fun tileInterstitialShowsThenNavigatesOnceClosed() {
        val activity = home()
        // Within the interval after the splash ad no ad shows and the tile opens its screen at once.
        MobileAds.EVENTS.clear()
        assertEquals(R.id.wallpaperFragment, activity.tap(R.id.linearWallpaper))
        assertFalse(shown("interstitial"))
        // Returns to the home screen without popping it, so the next tap starts from home again.
        activity.navHost().navController.popBackStack(R.id.categoryFragment, false)
        idle()
        intervalPassed(activity)
        // The interstitial stays up for 5 s. Right after the tap the destination is still home,
        // and the lie detector opens only when the ad closes: advance(5) runs 50 steps of 100 ms.
        StandInFullScreen.dismissDelayMillis = 5000
        assertEquals(R.id.categoryFragment, activity.tap(R.id.linearLieDetector))
        assertTrue(shown("interstitial"))
        advance(5)
        assertEquals(R.id.lieDetectorFragment, activity.destination())
    }

    @Test
    fun failedLoadOrPlacementOffShowsNothingAndNavigates() {
        // Every interstitial load now fails, so the tap must navigate at once with nothing shown.
        InterstitialAd.failToLoad = true
        var activity = home()
        intervalPassed(activity)
        assertEquals(R.id.lieDetectorFragment, activity.tap(R.id.linearLieDetector))
        assertFalse(shown("interstitial"))
        InterstitialAd.failToLoad = false
        activity.finish()
        freshProcess()
        // A placement config with full_home disabled gives the same result as a failed load: no
        // interstitial, immediate navigation.
        activity = home("ads_config_placement" to """{"full_home":{"placement_config":{"enable":false},"ordered_ads":["full_home"]}}""")
        intervalPassed(activity)
        assertEquals(R.id.lieDetectorFragment, activity.tap(R.id.linearLieDetector))
        assertFalse(shown("interstitial"))
    }

    @Test
    fun bannerAndNativesFilledOnHome() {
        val activity = home()
        val banner = activity.findViewById<ViewGroup>(R.id.banner)
        // The banner container must hold an AdView among its children.
        assertTrue((0 until banner.childCount).any { banner.getChildAt(it) is AdView })
        for (id in listOf(R.id.nativeAdViewHome, R.id.native_cl))
            assertEquals("Test Ad", activity.findViewById<NativeAdView>(id)!!.primaryView!!.text.toString())
    }

    @Test
    fun nativeConfigTitleColourColoursTheTexts() {
        // With native_home's title_color set to red, the primary, secondary and body texts all
        // take that colour.
        val activity = home("ads_config_item" to """{"native_home":{"unit":"native_home","enable":true,"native_config":{"title_color":"#FF0000"}}}""")
        val native = activity.findViewById<NativeAdView>(R.id.nativeAdViewHome)!!
        for (text in listOf(native.primaryView, native.secondaryView, native.bodyView)) assertEquals(Color.RED, text!!.currentTextColor)
    }

    @Test
    fun closeButtonPointOnADistanceThresholdGetsThatRangesSize() {
        val distances = listOf(10, 20, 30, 40, 50)
        // The expected values pair the thresholds with the sizes in reverse: 10 gets 5, 30 gets 3
        // and 50 gets 1. A point exactly on a threshold never gets the sixth size.
        assertEquals(listOf(5, 4, 3, 2, 1), distances.map { NativeAdView.edgeDpForPoint(it, distances, listOf(1, 2, 3, 4, 5, 6)) })
    }

    @Test
    fun nativeInterstitialShowsOwnOrBackupAdAndEndsOnItsDismiss() {
        // The backup is the ad item "native_backup"; the config has no placement of that name.
        val activity = home("ads_config_placement" to "{}")
        val manager = AdManager.getInstance(activity).showHelper.interstitialManager
        // With native_setting's loaded ad removed, the first round still has to start the
        // full-screen native activity.
        AdManager.getNativeAdLoader(activity).loadedAds.remove("native_setting")
        var done = 0
        for (item in listOf("native_setting", "native_backup")) {
            manager.showNativeInterstitial(activity, item, Runnable { done++ }, null, null)
            assertEquals(FullscreenNativeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
            // Each dismiss event ends the current show and runs its Runnable, so two rounds give
            // done == 2.
            EventBus.getDefault().post(OnFullScreenAdDismiss())
        }
        assertEquals(2, done)
        // Shown again before its dismiss, the launcher still reports one dismissal.
        val launcher = FullscreenNativeLauncher(activity, "fsn_splash")
        // The launcher is shown twice before any dismiss, yet one dismiss event raises done only
        // from 2 to 3.
        repeat(2) { launcher.show(activity, CompletionListener(activity, manager, Runnable { done++ })) }
        EventBus.getDefault().post(OnFullScreenAdDismiss())
        assertEquals(3, done)
    }

    @Test
    fun blockedBannerUnitGivesNoBannerEvenWithoutCallback() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        AdPolicy.instance = AdPolicy(activity.application)
        // Three failed loads with error code 3 are recorded for banner_unit. After that,
        // createBanner returns null even when both callbacks are null.
        repeat(3) { AdPolicy.instance!!.recordFailedLoad("banner_unit", LoadAdError(3, "No fill.", "")) }
        assertNull(BannerAdCreator(null, "banner_unit").createBanner(activity, null, null))
    }

    @Test
    fun appOpenShowsOnReturnButNotWhenOlderThanFourHours() {
        val controller = homeController()
        fun backToForeground(): Boolean {
            MobileAds.EVENTS.clear()
            // Home pressed: Android pauses, stops and saves the activity's state.
            controller.pause().stop().saveInstanceState(Bundle())
            // Each advance(1) lets 1 s of looper time pass, in 100 ms steps.
            advance(1)
            controller.restart().start().resume()
            advance(1)
            return shown("appopen")
        }
        assertTrue(backToForeground())
        // Moving the load time back 5 hours makes the loaded ad older than four hours, so the next
        // return shows no app-open ad.
        AppOpenManager.instance!!.loadTime -= 5 * 3600_000L
        assertFalse(backToForeground())
    }

    @Test
    fun consentFormComesBeforeAdsWhenRequiredElseAdsStartAtOnce() {
        UserMessagingPlatform.consentRequired = true
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val looper = shadowOf(Looper.getMainLooper())
        // One task at a time (the consent step also waits on other threads) until the form shows.
        val end = System.nanoTime() + 30_000_000_000
        while ("consent_form_shown" !in UserMessagingPlatform.EVENTS && System.nanoTime() < end) looper.runOneTask().also { Thread.sleep(1) }
        assertTrue("consent_form_shown" in UserMessagingPlatform.EVENTS)
        // Ads are not started while the form is up. The waitFor below shows they start afterwards
        // without further test input.
        assertFalse(MobileAds.isInitialized())
        waitFor { MobileAds.isInitialized() }
        assertTrue(MobileAds.isInitialized())

        freshProcess()
        // Clears the default preferences, where the first run's TCF strings were stored.
        getApplication().prefs.edit().clear().commit()
        UserMessagingPlatform.consentRequired = false
        launch()
        waitFor { MobileAds.isInitialized() }
        // When no consent is required, only the info update is recorded and no form appears.
        assertEquals(listOf("info_update"), UserMessagingPlatform.EVENTS)
        assertTrue(MobileAds.isInitialized())
    }

    @Test
    fun consentUtilsReadsTcfStrings() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // Builds a string of length characters with '1' at the given 1-based positions. For
        // example, bits(5, 2, 4) is "01010".
        fun bits(length: Int, vararg on: Int) = String(CharArray(length) { if (it + 1 in on) '1' else '0' })
        fun consent(purposes: String, purposesLi: String, vendors: String, vendorsLi: String): Boolean {
            activity.prefs.edit().putString("IABTCF_PurposeConsents", purposes).putString("IABTCF_PurposeLegitimateInterests", purposesLi)
                .putString("IABTCF_VendorConsents", vendors).putString("IABTCF_VendorLegitimateInterests", vendorsLi).commit()
            return ConsentUtils.hasRequiredConsent(activity)
        }
        val all = (1..11).toList().toIntArray()
        assertTrue(consent(bits(11, *all), bits(11), bits(800, 755), bits(800)))
        // Consent to every purpose except 3 fails the check.
        assertFalse(consent(bits(11, *(all.filter { it != 3 }.toIntArray())), bits(11), bits(800, 755), bits(800)))
        // Only vendor 754 is set instead of 755, so the check fails.
        assertFalse(consent(bits(11, *all), bits(11), bits(800, 754), bits(800)))
        // Purposes 2, 7, 9, 10 may rest on legitimate interest, with vendor 755's legitimate interest.
        assertTrue(consent(bits(11, 1, 3, 4), bits(11, 2, 7, 9, 10), bits(800, 755), bits(800, 755)))
        // The legitimate-interest purposes are set, but vendor 755 has no legitimate interest bit,
        // so the check fails.
        assertFalse(consent(bits(11, 1, 3, 4), bits(11, 2, 7, 9, 10), bits(800, 755), bits(800)))
        // Empty TCF strings never pass.
        assertFalse(consent("", "", "", ""))
    }
}
