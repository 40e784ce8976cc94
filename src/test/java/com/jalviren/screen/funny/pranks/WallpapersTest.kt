/*
 * Drives the wallpaper screen as a returning user: each test launches MainActivity, gets past the
 * splash, taps start and then the wallpaper tile, and then works the grid, the full-screen viewer,
 * the set-as option dialog or back navigation. The getters below read the current activity and
 * fragment each time they are used, so they are valid only after openWallpapers has assigned
 * activity. Results that arrive off the main thread are polled with waitFor rather than asserted
 * once.
 */
package com.jalviren.screen.funny.pranks

import android.app.Dialog
import android.app.WallpaperManager
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.dialog.WallpaperOptionDialog
import com.jalviren.screen.funny.pranks.ui.fragment.WallpaperFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.stfalcon.imageviewer.viewer.view.ImageViewerView

class WallpapersTest : AppTest() {
    private lateinit var activity: MainActivity
    private val app get() = RuntimeEnvironment.getApplication()
    private val nav get() = activity.navHost().navController
    private val wallpapers get() = activity.screen<WallpaperFragment>()
    private val grid get() = activity.findViewById<RecyclerView>(R.id.rvWallpaper)
    /**
     * Reaches the viewer's Dialog through the fragment's loader; the !! throws while the fragment
     * has no loader, so this is read only after a tile was clicked.
     */
    private val viewerDialog get() = wallpapers.loader!!.dialog.dialog as Dialog

    /**
     * Idles for 2000 after the click so its result, such as a navigation, is in place before the
     * next step looks for it.
     */
    private fun click(id: Int) { activity.findViewById<View>(id).performClick(); idleFor(2000) }

    /** Images load on Glide's threads: waits (up to 10 s) for [done]. */
    private fun waitFor(done: () -> Boolean) {
        // Checks at most 100 times and sleeps and idles only while the check fails; the assert
        // then fails the test if it never held.
        repeat(100) { if (!done()) { Thread.sleep(100); idle() } }
        assertTrue(done())
    }

    /** Returning user: start → home → the wallpaper tile. */
    private fun openWallpapers() {
        returningUser()
        activity = launch()
        pastSplash(activity)
        click(R.id.btnStart)
        click(R.id.linearWallpaper)
        // Confirms the taps reached the wallpaper destination before any test relies on the grid.
        assertEquals(R.id.wallpaperFragment, nav.currentDestination?.id)
    }

    @Test
    fun gridShowsTheWallpapersAndPickingOneOpensTheViewerOnIt() {
        openWallpapers()
        assertEquals(6, grid.adapter!!.itemCount)
        // The first tile's image must be drawn before a tile is clicked, so the grid has loaded
        // its images.
        waitFor { grid.getChildAt(0).findViewById<ImageView>(R.id.ivBroken)!!.drawable != null }
        grid.getChildAt(2).performClick(); idle()
        assertTrue(viewerDialog.isShowing)
        val viewer = wallpapers.loader!!.dialog.viewerView as ImageViewerView
        // The viewer opens on the clicked tile: clicking child 2 of the unscrolled grid gives
        // position 2.
        assertEquals(2, viewer.position)
        waitFor { viewer.imageView.drawable != null }
    }

    @Test
    fun settingAsHomeLockOrBothReachesWallpaperManagerWithItsFlags() {
        openWallpapers()
        val manager = shadowOf(WallpaperManager.getInstance(app))
        val flags = listOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK)
        // Each option row is paired with the flags it should change: take(1) gives only
        // FLAG_SYSTEM for llHome, drop(1) only FLAG_LOCK for llLock, and llBoth gets both.
        for ((row, expected) in listOf(R.id.llHome to flags.take(1), R.id.llLock to flags.drop(1), R.id.llBoth to flags)) {
            // Keeps each flag's current bitmap, so a change is seen by identity (!==); this lets
            // all three rounds share one manager.
            val before = flags.map { manager.getBitmap(it) }
            grid.getChildAt(0).performClick(); idle()
            wallpapers.wallpaperAdapter!!.findViewById<View>(R.id.fabSetAs)!!.performClick(); idle()
            activity.supportFragmentManager.fragments.filterIsInstance<WallpaperOptionDialog>().last().requireView().findViewById<View>(row)!!.performClick()
            // Waits until at least one flag's bitmap has changed, then the next line checks
            // exactly which ones did.
            waitFor { flags.indices.any { manager.getBitmap(flags[it]) !== before[it] } }
            assertEquals(expected, flags.filterIndexed { i, flag -> manager.getBitmap(flag) !== before[i] })
            // Picking an option closes the viewer, so the next round reopens it by clicking the
            // first tile.
            assertFalse(viewerDialog.isShowing)
        }
    }

    @Test
    fun unsupportedWallpaperOnlyToasts() {
        openWallpapers()
        // Wallpapers are marked unsupported before the pick, so the app must only show the message
        // and leave the system bitmap null.
        val manager = shadowOf(WallpaperManager.getInstance(app)).apply { setIsWallpaperSupported(false) }
        grid.getChildAt(0).performClick(); idle()
        wallpapers.wallpaperAdapter!!.findViewById<View>(R.id.fabSetAs)!!.performClick(); idle()
        activity.supportFragmentManager.fragments.filterIsInstance<WallpaperOptionDialog>().last().requireView().findViewById<View>(R.id.llHome)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.des_unsupported_wallpaper) }
        assertNull(manager.getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    fun backClosesTheViewerThenReturnsHome() {
        openWallpapers()
        grid.getChildAt(0).performClick(); idle()
        // The toolbar's first ImageButton child is its navigation button; clicking it must close
        // the viewer but stay on the wallpaper screen.
        val toolbar = wallpapers.wallpaperAdapter!!.findViewById<Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick(); idleFor(2000)
        assertFalse(viewerDialog.isShowing)
        assertEquals(R.id.wallpaperFragment, nav.currentDestination?.id)
        // A back press then pops the navigation stack one step, to categoryFragment.
        activity.onBackPressedDispatcher.onBackPressed(); idleFor(2000)
        assertEquals(R.id.categoryFragment, nav.currentDestination?.id)
    }
}
