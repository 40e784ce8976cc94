/*
 * Robolectric tests of the electric prank. From home, picking the first effect shows the guideline
 * dialog; its "got it" starts TransparentActivity with the effect's colour and finishes
 * MainActivity. There, a touch draws lines in that colour and plays the lightning sound, and
 * leaving the activity releases every player. A recording SurfaceView shadow adds the colour of
 * each drawn line to a list shared by all tests, which a test clears before drawing.
 */
package com.jalviren.screen.funny.pranks

import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dialog.GuidelineElectricDialog
import com.jalviren.screen.funny.pranks.ui.fragment.ElectricsDetailFragment
import com.jalviren.screen.funny.pranks.ui.widget.ElectricScreenView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.util.DataSource

@Config(shadows = [ElectricScreenTest.RecordingSurfaceView::class])
class ElectricScreenTest : AppTest() {
    /** Robolectric's surface gives no canvas; this one hands out a canvas recording the colour of each line drawn. */
    @Implements(SurfaceView::class)
    class RecordingSurfaceView : ShadowSurfaceView() {
        /**
         * Every lockCanvas call returns a new canvas whose drawLine only adds the paint colour to
         * lines; nothing is drawn.
         */
        private val holder = object : FakeSurfaceHolder() {
            override fun lockCanvas() = object : Canvas() {
                override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) { lines += paint.color }
            }
        }

        @Implementation
        override fun getHolder(): SurfaceHolder = holder

        companion object {
            /**
             * Kept in the companion, so it collects across instances and tests until cleared.
             */
            val lines = mutableListOf<Int>()
        }
    }

    private lateinit var activity: MainActivity
    private val app get() = RuntimeEnvironment.getApplication()
    private val nav get() = activity.navHost().navController

    /**
     * Lets 2 s of looper time pass after the click, so delayed navigation can finish before the
     * next step.
     */
    private fun click(id: Int) { activity.findViewById<View>(id).performClick(); idleFor(2000) }

    /** Returning user: start → home → electric tile → the first effect; gives the guideline if it shows. */
    private fun pickFirstEffect(): GuidelineElectricDialog? {
        returningUser()
        activity = launch()
        pastSplash(activity)
        click(R.id.btnStart)
        click(R.id.frameElectric)
        assertEquals(R.id.electricsDetailFragment, nav.currentDestination?.id)
        // Taps the first effect in the list; the guideline dialog, if any, is added to the
        // electrics screen's child fragments.
        activity.findViewById<RecyclerView>(R.id.rvElectric).getChildAt(0).performClick(); idle()
        val electrics = activity.screen<ElectricsDetailFragment>()
        // Returns null when no dialog with that tag exists, which is the case once "do not show"
        // was confirmed.
        return electrics.childFragmentManager.findFragmentByTag("GuidelineElectricDialog") as GuidelineElectricDialog?
    }

    @Test
    fun effectOpensInItsColourAfterTheGuidelineTouchDrawsAndPlaysThenBackReleases() {
        pickFirstEffect()!!.requireView().findViewById<View>(R.id.btnGotIt)!!.performClick(); idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TransparentActivity::class.java.name, started.component?.className)
        // The extra carries the colour resource id, not a resolved colour; the drawn lines below
        // are compared with the resolved value.
        assertEquals(R.color.electric_blue, started.getIntExtra("electric_color", 0))
        assertTrue(activity.isFinishing)

        RecordingSurfaceView.lines.clear()
        // Registers the lightning sound's resource URI with a 3000 ms duration so the shadow
        // player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.lightning_sound}"), ShadowMediaPlayer.MediaInfo(3000, 0))
        val effect = Robolectric.buildActivity(TransparentActivity::class.java, started).setup()
        val view = effect.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ElectricScreenView
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200f, 300f, 0))
        val lines = RecordingSurfaceView.lines
        // Every recorded line must use the first effect's blue, resolved from its resource.
        assertTrue(lines.isNotEmpty() && lines.all { it == ContextCompat.getColor(app, R.color.electric_blue) })
        assertTrue(view.player.isPlaying)

        // Back starts MainActivity again and finishes the effect. After destroy, the player must
        // be in the END state, meaning it was released.
        effect.get().onBackPressed()
        assertEquals(MainActivity::class.java.name, shadowOf(effect.get()).nextStartedActivity.component?.className)
        assertTrue(effect.get().isFinishing)
        effect.pause().stop().destroy()
        assertEquals(ShadowMediaPlayer.State.END, Shadow.extract<ShadowMediaPlayer>(view.player).state)
    }

    @Test
    fun leavingTheEffectReleasesEveryPlayerItMade() {
        val made = mutableListOf<ShadowMediaPlayer>()
        // The create listener collects every MediaPlayer the effect makes, so none can be missed
        // by the check below.
        ShadowMediaPlayer.setCreateListener { _, shadow -> made += shadow }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.lightning_sound}"), ShadowMediaPlayer.MediaInfo(3000, 0))
        // Starts the effect without any extras and runs it through its whole lifecycle.
        Robolectric.buildActivity(TransparentActivity::class.java).setup().pause().stop().destroy()
        assertTrue(made.isNotEmpty() && made.all { it.state == ShadowMediaPlayer.State.END })
    }

    @Test
    fun guidelineIsSkippedOnceConfirmed() {
        pickFirstEffect()!!.requireView().run {
            findViewById<View>(R.id.ckbDoNotShow)!!.performClick()
            findViewById<View>(R.id.btnGotIt)!!.performClick()
        }
        idle()
        // The second pick relaunches MainActivity. The stored "do not show" flag means no dialog
        // appears, and the effect starts directly.
        assertNull(pickFirstEffect())
        assertEquals(TransparentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }
}
