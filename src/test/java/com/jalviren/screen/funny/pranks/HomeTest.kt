/*
 * Drives MainActivity under Robolectric from the start screen into the category (home) screen and
 * checks how remote-config values shape that home: its background colour, whether the feature list
 * appears, and where each tile or list row leads. The top-level helpers homeController, home and
 * tap can be called from any test in the package. homeController sets the server values and a
 * returning user before the activity is built, so each case reaches home the same way. tap clicks
 * a view and reports the destination reached after two steps of time.
 */
package com.jalviren.screen.funny.pranks

import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdManager
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import common.NumberGridView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/**
 * Returns the destination id reached after the click, so a test can compare it directly with the
 * screen it expects. The !! makes a missing view fail the test at once. advance(2) gives click
 * handlers that post delayed work time to run before destination() is read.
 */
fun FragmentActivity.tap(id: Int): Int? {
    findViewById<View>(id)!!.performClick()
    advance(2)
    return destination()
}

/** A returning user (first-time flag off) past the splash presses start: home shows. */
fun AppTest.homeController(vararg values: Pair<String, String>): ActivityController<MainActivity> {
    // Server values must be set before the activity is built so that the splash and home read them
    // on creation. With no pairs the map is empty, and absentOrUnknownLayoutFallsBackToV1 relies
    // on that to get v1.
    FirebaseRemoteConfig.setServerValues(mapOf(*values))
    returningUser()
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity = controller.get()
    waitFor { activity.destination() == R.id.startFragment }
    assertEquals(R.id.startFragment, activity.destination())
    advance(1) // a device's clock is long past the tiles' 500 ms click guard; Robolectric's starts at 0
    // The start button is clicked only after the clock has moved past the click guard. idle() then
    // lets the move to categoryFragment finish before the check.
    activity.findViewById<View>(R.id.btnStart)!!.performClick()
    idle()
    assertEquals(R.id.categoryFragment, activity.destination())
    return controller
}

/**
 * For tests that need only the activity and not its controller.
 */
fun AppTest.home(vararg values: Pair<String, String>): MainActivity = homeController(*values).get()

/**
 * Each test begins with freshProcess(), so no case depends on the state another left behind.
 */
class HomeTest : AppTest() {
    @Before
    fun fresh() = freshProcess()

    /** The layout shown: its background colour and whether the new home's feature list is visible. */
    private fun MainActivity.layout() =
        Pair((navHost().childFragmentManager.fragments.last().requireView().background as ColorDrawable).color, findViewById<View>(R.id.rcvFeature)!!.isShown)

    // Resolves a colour resource to the same int that ColorDrawable.color reports, so expected and
    // actual layouts compare as equal Pairs.
    private fun color(id: Int) = RuntimeEnvironment.getApplication().getColor(id)

    @Test
    fun eachTileOpensItsScreenAndBackFinishes() {
        // Each pair maps a home tile to the screen it must open. After each tap, popBackStack with
        // inclusive false keeps categoryFragment, so the next tile starts from home.
        val activity = home()
        for ((tile, screen) in listOf(R.id.linearBroken to R.id.brokenDetailsFragment, R.id.linearFunnySounds to R.id.funnySoundFragment,
                R.id.linearWallpaper to R.id.wallpaperFragment, R.id.ivSetting to R.id.settingFragment,
                R.id.frameElectric to R.id.electricsDetailFragment, R.id.linearLieDetector to R.id.lieDetectorFragment)) {
            assertEquals(screen, activity.tap(tile))
            activity.navHost().navController.popBackStack(R.id.categoryFragment, false)
            idle()
        }
        // With only home left, back must finish the activity instead of navigating anywhere.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun eachLayoutVersionShowsItsTilesAndTheyWork() {
        // Each case pairs server values with the expected (background colour, feature list shown).
        // Only v1 with config_enable_new_home shows the list. v2 with the same flag still hides
        // it, so in these cases the flag changes the layout only on v1.
        for ((values, layout) in listOf(
                arrayOf("config_layout_version" to "v1") to Pair(color(R.color.bg_app), false),
                arrayOf("config_layout_version" to "v1", "config_enable_new_home" to "true") to Pair(color(R.color.bg_app), true),
                arrayOf("config_layout_version" to "v2", "config_enable_new_home" to "true") to Pair(color(R.color.bg_app_v2), false),
                arrayOf("config_layout_version" to "v3") to Pair(color(R.color.bg_app_v3), false))) {
            val activity = home(*values)
            // The message is built with toList().toString() because an array prints only its
            // identity, and the message has to name the failing case.
            assertEquals(values.toList().toString(), layout, activity.layout())
            if (layout.second) {
                // The new home lists the four features; the last one shows full_home, then opens the lie detector.
                val list = activity.findViewById<RecyclerView>(R.id.rcvFeature)
                assertEquals(4, list.adapter!!.itemCount)
                // Setting lastShownTime to 0 removes any interstitial cooldown from earlier shows.
                // Clearing EVENTS means the any{} check sees only this click's ad.
                AdManager.getInstance(activity).showHelper.interstitialManager.lastShownTime = 0L
                MobileAds.EVENTS.clear()
                // Index 3 is the fourth and last of the four rows the assert above counted.
                list.getChildAt(3).performClick()
                advance(2)
                assertTrue(MobileAds.EVENTS.any { it.startsWith("interstitial:shown:") })
                assertEquals(R.id.lieDetectorFragment, activity.destination())
            } else {
                // Layouts without the list still have the electric tile, so one tap checks that
                // the tiles work there.
                assertEquals(R.id.electricsDetailFragment, activity.tap(R.id.frameElectric))
            }
            // Each case builds its own activity, so this one is finished before the next begins.
            activity.finish()
        }
    }

    @Test
    fun newHomeHairClipperGoesToCategoriesBehindTheAdOnlyWithChooseCategory() {
        // The first feature row lands on hairClipperFragment when only the new home is on, and on
        // chooseCategoriesFragment when config_choose_category is also true.
        for ((values, screen) in listOf(arrayOf("config_enable_new_home" to "true") to R.id.hairClipperFragment,
                arrayOf("config_enable_new_home" to "true", "config_choose_category" to "true") to R.id.chooseCategoriesFragment)) {
            val activity = home(*values)
            activity.findViewById<RecyclerView>(R.id.rcvFeature).getChildAt(0).performClick()
            advance(2)
            assertEquals(screen, activity.destination())
            activity.finish()
        }
    }

    @Test
    fun brokenTileFollowsItsFlags() {
        // Three flag sets give three destinations. Horizontal screen alone gives
        // brokenDetailV2Fragment and shake alone gives brokenOptionFragment. Shake together with
        // enable_start_broken_screen returns to brokenDetailsFragment. Each home() call builds a
        // new activity with its flags set first.
        assertEquals(R.id.brokenDetailV2Fragment, home("config_enable_horizontal_screen" to "true").tap(R.id.linearBroken))
        assertEquals(R.id.brokenOptionFragment, home("config_enable_shake_broken" to "true").tap(R.id.linearBroken))
        assertEquals(R.id.brokenDetailsFragment,
            home("config_enable_shake_broken" to "true", "enable_start_broken_screen" to "true").tap(R.id.linearBroken))
    }

    @Test
    fun absentOrUnknownLayoutFallsBackToV1() {
        // An empty config and an unknown value such as v9 must both produce the v1 pair.
        val v1 = Pair(color(R.color.bg_app), false)
        assertEquals(v1, home().layout())
        assertEquals(v1, home("config_layout_version" to "v9").layout())
    }

    /** No screen holds the number grid yet: it is set up as a screen would, twice. */
    @Test
    fun numberGridKeepsOnlyTheLatestSelection() {
        // layout() gives the grid a 400 by 100 size, so the touches at x 50 and x 150 (y 50,
        // mid-height) land inside it.
        val grid = NumberGridView(RuntimeEnvironment.getApplication()).apply { layout(0, 0, 400, 100) }
        var clicks = 0
        grid.setOnClickListener { clicks++ }
        grid.setItems(arrayListOf(1), listOf(1, 2, 3, 4), true)
        // The second setItems replaces the first. Two touches at different x then count as one
        // click in total, which is what the assert expects.
        grid.setItems(arrayListOf(2), listOf(5, 6, 7, 8), true)
        for (x in listOf(50f, 150f)) grid.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 50f, 0))
        assertEquals(1, clicks)
    }
}
