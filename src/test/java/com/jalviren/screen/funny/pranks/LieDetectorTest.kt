/*
 * Tests the lie detector screen reached from home. Holding the finger view starts vibration, and a
 * volume key pressed during the hold decides whether the truth or the lie image gets the check.
 * The wait text shows during a long hold, and releasing the finger stops vibration. Each test
 * resets the ads and consent libraries first, then goes returning user, splash, start, home.
 * openLieDetector writes the LiePref flag before opening, so the guide dialog either stays away or
 * opens on arrival. Other cases cover a brief press, leaving early, volume keys on other screens,
 * and reopening the guide.
 */
package com.jalviren.screen.funny.pranks

import android.content.Context
import android.os.Vibrator
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.UserMessagingPlatform
import com.jalviren.screen.funny.pranks.ui.fragment.LieDetectorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class LieDetectorTest : AppTest() {
    private lateinit var activity: MainActivity
    /**
     * These are getters because activity is set separately in each test and the guide fragment
     * comes and goes.
     */
    private val nav get() = activity.navHost().navController
    private val lie get() = activity.screen<LieDetectorFragment>()
    /**
     * Null when no guide is attached, which the assertNull checks rely on.
     */
    private val guide get() = lie.childFragmentManager.findFragmentByTag("LieDetectorModeDialog") as DialogFragment?
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() { MobileAds.resetStandIn(); UserMessagingPlatform.resetStandIn() }

    /**
     * idleFor(2000) lets navigation and delayed click work run before the next step.
     */
    private fun click(id: Int) { activity.findViewById<View>(id).performClick(); idleFor(2000) }
    /**
     * Returns whether the activity consumed the key. volumeKeysOutsideLieDetectorAreNotSwallowed
     * expects false.
     */
    private fun key(code: Int) = activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
    private fun finger(action: Int) { activity.findViewById<View>(R.id.ivFinger).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0)); idle() }
    private fun resOf(id: Int) = shadowOf(activity.findViewById<ImageView>(id).drawable).createdFromResId

    /** Returning user: splash → start → home. */
    private fun openHome() {
        returningUser()
        activity = launch()
        pastSplash(activity)
        click(R.id.btnStart)
        // Polls up to 20 times at 500 ms each, about ten seconds, for home to appear. The assert
        // fails if it never does.
        repeat(20) { if (nav.currentDestination?.id != R.id.categoryFragment) idleFor(500) }
        assertEquals(R.id.categoryFragment, nav.currentDestination?.id)
    }

    private fun openLieDetector(guideSeen: Boolean = true) {
        // true means the guide was already seen. commit() writes it synchronously before the
        // screen opens and reads it.
        app.getSharedPreferences("LiePref", Context.MODE_PRIVATE).edit().putBoolean("pref_lie", guideSeen).commit()
        openHome()
        click(R.id.linearLieDetector)
        assertEquals(R.id.lieDetectorFragment, nav.currentDestination?.id)
    }

    private fun verdictAfterHoldingWith(volumeKey: Int) {
        openLieDetector()
        val vibrator = app.getSystemService(Vibrator::class.java)
        finger(MotionEvent.ACTION_DOWN)
        assertTrue(shadowOf(vibrator).isVibrating)
        // The key must be consumed while the finger is down. idleFor(4100) keeps the hold going
        // for 4.1 s, long enough for tvGuide to be visible.
        assertTrue(key(volumeKey))
        idleFor(4100)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvGuide).visibility)
        finger(MotionEvent.ACTION_UP)
        assertFalse(shadowOf(vibrator).isVibrating)
    }

    @Test
    fun holdWithVolumeUpShowsTruth() {
        verdictAfterHoldingWith(KeyEvent.KEYCODE_VOLUME_UP)
        // Only the chosen image switches to ic_check; the other keeps the default drawable.
        assertEquals(R.drawable.ic_check, resOf(R.id.imageTruth))
        assertEquals(R.drawable.image_default_detector, resOf(R.id.imageLie))
    }

    @Test
    fun holdWithVolumeDownShowsLie() {
        verdictAfterHoldingWith(KeyEvent.KEYCODE_VOLUME_DOWN)
        assertEquals(R.drawable.ic_check, resOf(R.id.imageLie))
        assertEquals(R.drawable.image_default_detector, resOf(R.id.imageTruth))
    }

    @Test
    fun briefPressShowsNoWaitMessage() {
        openLieDetector()
        val finger = activity.findViewById<View>(R.id.ivFinger)
        // DOWN then UP with no idle between them is too short for the wait text, so tvGuide stays
        // GONE.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) finger.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvGuide).visibility)
    }

    @Test
    fun leavingBeforeTheGuideOpensIsSafe() {
        app.getSharedPreferences("LiePref", Context.MODE_PRIVATE).edit().putBoolean("pref_lie", false).commit()
        openHome()
        // The guide is due because pref_lie is false. Backing out at once and then idling 2000 ms
        // lets any delayed guide work run after the screen is gone, and the app must still be on
        // home.
        nav.navigate(R.id.lieDetectorFragment); idle()
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        idleFor(2000)
        assertEquals(R.id.categoryFragment, nav.currentDestination?.id)
    }

    @Test
    fun volumeKeysOutsideLieDetectorAreNotSwallowed() {
        openHome()
        // false means home does not consume the key. The same holds after visiting and leaving the
        // lie detector.
        assertFalse(key(KeyEvent.KEYCODE_VOLUME_UP))
        click(R.id.linearLieDetector)
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        assertEquals(R.id.categoryFragment, nav.currentDestination?.id)
        assertFalse(key(KeyEvent.KEYCODE_VOLUME_DOWN))
    }

    @Test
    fun guideShowsOnceByItselfAndAgainFromSetting() {
        openLieDetector(guideSeen = false)
        assertTrue(guide!!.dialog!!.isShowing)
        // Showing the guide writes pref_lie itself, so reopening the screen does not show it
        // again.
        assertTrue(app.getSharedPreferences("LiePref", Context.MODE_PRIVATE).getBoolean("pref_lie", false))
        guide!!.requireView().findViewById<View>(R.id.btnGotIt)!!.performClick(); idle()
        assertNull(guide)
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        click(R.id.linearLieDetector)
        assertNull(guide)
        // The settings icon on this screen opens the guide again even though the flag is set.
        click(R.id.ivSetting)
        assertTrue(guide!!.dialog!!.isShowing)
    }
}
