/*
 * Robolectric tests of the funny-sounds screens against a local DataHostServer. They cover
 * streaming a sound with the token header, paging with next/previous and the selector, releasing
 * the previous player, choosing a category, back navigation, the remote flag that hides the
 * choose-category button, and retrying after a player error. Each test reaches the sounds screen
 * through openSounds. HeaderShadow keeps the headers of the latest setDataSource call in
 * lastHeaders, a static shared by the whole class.
 */
package com.jalviren.screen.funny.pranks

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.fragment.callback.AirHornItemFragment
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalviren.screen.funny.pranks.ui.fragment.FunnySoundsFragment
import datahost.DataHostServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

@Config(shadows = [FunnySoundsTest.HeaderShadow::class])
class FunnySoundsTest : AppTest() {
    /** ShadowMediaPlayer that also keeps the request headers the app streams with. */
    @Implements(MediaPlayer::class)
    class HeaderShadow : ShadowMediaPlayer() {
        @Implementation
        override fun setDataSource(context: Context, uri: Uri, headers: MutableMap<String, String>?) {
            lastHeaders = headers
            super.setDataSource(context, uri, headers)
        }
    }

    companion object { var lastHeaders: Map<String, String>? = null }

    /**
     * Started before each test and closed after it. Its baseUrl is the root every sound URL in
     * these tests is built on.
     */
    private val host = DataHostServer("tok")
    private lateinit var activity: MainActivity

    @Before
    fun serve() {
        MobileAds.resetStandIn(); UserMessagingPlatform.resetStandIn()
        host.start()
        // The remote config token matches the one the host is built with, so the app's requests
        // carry "tok".
        FirebaseRemoteConfig.setServerValues(mapOf("air_horn_token" to "tok"))
        // Registers media info for categories 1–2 and sounds 1–3, six URLs of 300 ms each, so any
        // sound a test streams can be prepared.
        for (c in 1..2) for (n in 1..3) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(c, n)), ShadowMediaPlayer.MediaInfo(300, 0))
    }

    @After
    fun stopHost() = host.close()

    /**
     * For example, url(2, 1) is baseUrl + "sound-data/main/sounds/2/1.wav".
     */
    private fun url(c: Int, n: Int) = host.baseUrl + "sound-data/main/sounds/$c/$n.wav"
    private val nav get() = activity.navHost().navController
    private val sounds get() = activity.screen<FunnySoundsFragment>()
    private val pager get() = activity.findViewById<ViewPager2>(R.id.vp2HairClipper)
    private val toolbar get() = activity.findViewById<TextView>(R.id.tvToolbar).text.toString()
    private val player get() = page(pager.currentItem).soundPlayer.player!!
    /**
     * ViewPager2's fragment adapter tags each page "f" plus its item id; the test looks pages up
     * by position.
     */
    private fun page(i: Int) = sounds.childFragmentManager.findFragmentByTag("f$i") as AirHornItemFragment
    /**
     * waitUntil { true } idles 500 ms of looper time once and then returns.
     */
    private fun click(id: Int) { activity.findViewById<View>(id).performClick(); waitUntil { true } }

    /**
     * Each round idles the looper for 500 ms, checks done, then sleeps 20 ms of real time. It
     * fails after 30 s of real time.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.nanoTime() + 30_000_000_000
        while (System.nanoTime() < end) {
            idleFor(500)
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Returning user: splash → start → home → the funny-sounds tile, until the first sound is loaded. */
    private fun openSounds() {
        returningUser()
        activity = launch()
        waitUntil { nav.currentDestination?.id == R.id.startFragment }
        click(R.id.btnStart)
        waitUntil { nav.currentDestination?.id == R.id.categoryFragment }
        click(R.id.linearFunnySounds)
        // Waits for both the first title and the first page's player, since the player is set up
        // after the data arrives.
        waitUntil { toolbar == "Air Horn 1" && page(0).soundPlayer.player != null }
    }

    @Test
    fun pressingSoundStreamsItFromDataHostWithTokenAndReleaseStops() {
        openSounds()
        assertEquals(DataSource.toDataSource(url(1, 1)), shadowOf(player).dataSource)
        // The streaming request carries the same "token <value>" Authorization header that
        // DataHost sends.
        assertEquals("token tok", lastHeaders!!["Authorization"])
        val image = page(0).binding!!.image
        // The sound plays while the image is pressed and stops on release.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertTrue(player.isPlaying)
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertFalse(player.isPlaying)
    }

    @Test
    fun selectorAndNextPreviousChangePage() {
        openSounds()
        click(R.id.btnNext)
        assertEquals(1, pager.currentItem); assertEquals("Air Horn 2", toolbar)
        assertEquals(DataSource.toDataSource(url(1, 2)), shadowOf(player).dataSource)
        // From page 1, two presses of previous go 1 → 0 → 2, wrapping to the last of the three
        // pages. The following next wraps 2 → 0.
        click(R.id.btnPrev); click(R.id.btnPrev)
        assertEquals(2, pager.currentItem); assertEquals("Air Horn 3", toolbar)
        click(R.id.btnNext)
        assertEquals(0, pager.currentItem)
        // Tapping the selector's second item moves the pager to page 1.
        activity.findViewById<RecyclerView>(R.id.rvHairClipper).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { true }
        assertEquals(1, pager.currentItem); assertEquals("Air Horn 2", toolbar)
    }

    @Test
    fun nextSoundReleasesThePreviousPlayer() {
        openSounds()
        val first = player
        click(R.id.btnNext)
        assertNotSame(first, player)
        // Moving to the next sound must release the old player, leaving it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
    }

    @Test
    fun choosingCategoryShowsItsSounds() {
        openSounds()
        click(R.id.fabAdd)
        assertEquals(R.id.chooseCategoriesFragment, nav.currentDestination?.id)
        val list = activity.findViewById<RecyclerView>(R.id.rcvCategories)
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        // The second category's first sound is "Hair Clipper 1", streamed from url(2, 1).
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil { nav.currentDestination?.id == R.id.funnySoundFragment && toolbar == "Hair Clipper 1" }
        assertEquals(DataSource.toDataSource(url(2, 1)), shadowOf(player).dataSource)
    }

    @Test
    fun backPopsChooseCategoriesThenSounds() {
        openSounds()
        click(R.id.fabAdd)
        // Back first leaves the category chooser for the sounds screen, and a second back returns
        // home.
        activity.onBackPressedDispatcher.onBackPressed(); waitUntil { true }
        assertEquals(R.id.funnySoundFragment, nav.currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed(); waitUntil { true }
        assertEquals(R.id.categoryFragment, nav.currentDestination?.id)
    }

    @Test
    fun chooseCategoryButtonHiddenByRemoteFlag() {
        // With config_choose_category set to "true", the choose-category button is GONE.
        FirebaseRemoteConfig.setServerValues(mapOf("air_horn_token" to "tok", "config_choose_category" to "true"))
        openSounds()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fabAdd).visibility)
    }

    @Test
    fun playerErrorRetriesTheSound() {
        openSounds()
        val failed = player
        // A player error shows the retry toast and creates a new player for the same sound URL.
        shadowOf(failed).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        waitUntil { true }
        assertEquals(activity.getString(R.string.title_loading_to_try), ShadowToast.getTextOfLatestToast())
        assertNotSame(failed, player)
        assertEquals(DataSource.toDataSource(url(1, 1)), shadowOf(player).dataSource)
    }
}
