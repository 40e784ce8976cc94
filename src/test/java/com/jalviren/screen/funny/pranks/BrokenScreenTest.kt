package com.jalviren.screen.funny.pranks

import android.app.Application
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalviren.screen.funny.pranks.data.model.BrokenMode
import com.jalviren.screen.funny.pranks.data.model.BrokenScreen
import com.jalviren.screen.funny.pranks.ui.fragment.BrokenDetailsFragment
import com.jalviren.screen.funny.pranks.service.BrokenOverlayService
import com.jalviren.screen.funny.pranks.service.PermissionService
import datahost.DataHostServer
import extensions.FragmentHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Issue 5: the broken-screen prank from MainActivity to the overlay and back off. */
class BrokenScreenTest : AppTest() {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Must match the air_horn_token given in openBroken. The download's authorization header is
     * checked against it.
     */
    private val server = DataHostServer("tok")

    @Before
    fun startAsReturningUser() {
        returningUser()
        // ShadowMediaPlayer needs media info for every source it is given. This gives the sound
        // 400 ms.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.broken_screen_sound}"),
            ShadowMediaPlayer.MediaInfo(400, 0)
        )
        // Started before each test so the app's downloads reach it.
        server.start()
    }

    @After
    fun stopServer() = server.close()

    private fun nav(a: MainActivity) = a.navHost().navController
    private fun dest(a: MainActivity) = a.resources.getResourceEntryName(nav(a).currentDestination!!.id)
    /**
     * waitFor gives up silently on timeout. The assert turns that into a failure.
     */
    private fun wait(cond: () -> Boolean) {
        waitFor(cond)
        assertTrue(cond())
    }
    /**
     * Dialogs live in a screen's child fragment manager, so each shown screen is searched for the
     * tag.
     */
    private fun dialogView(a: MainActivity, tag: String) = (a.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments
        .firstNotNullOf { it.childFragmentManager.findFragmentByTag(tag) } as DialogFragment).requireView()!!
    /**
     * Views added through the window manager: the overlays.
     */
    private fun overlays() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views
    /**
     * Where the picked screen is saved: BrokenScreen/Photos/Glass Smash.png.
     */
    private val photo get() = File(File(app.getExternalFilesDir("BrokenScreen"), "Photos"), "Glass Smash.png")

    /** Start → home → broken tile: the list (or pager) of screens loaded from the data host with the token. */
    private fun openBroken(vararg config: Pair<String, String>): MainActivity {
        FirebaseRemoteConfig.setServerValues(mapOf("air_horn_token" to "tok", *config))
        val a = launch().also { pastSplash(it) }
        // 12 s of looper time lets the splash's remaining delayed steps finish before the start
        // screen is checked.
        idleFor(12000)
        assertEquals("startFragment", dest(a))
        a.findViewById<View>(R.id.btnStart).performClick(); idle()
        assertEquals("categoryFragment", dest(a))
        a.findViewById<View>(R.id.linearBroken).performClick(); idle()
        return a
    }

    /** Pick screen 1 in the v1 list (child 0 is the default screen) once its preview shows, then "Got it" in the guideline: the play screen. */
    private fun pickAndPlay(vararg config: Pair<String, String>): MainActivity {
        val a = openBroken("enable_start_broken_screen" to "true", *config)
        assertEquals("brokenDetailsFragment", dest(a))
        val rv = a.findViewById<RecyclerView>(R.id.rvBrokenItems)
        // Child 0 is the default screen, so at least two children are needed.
        wait { rv.childCount > 1 }
        wait { rv.getChildAt(1).findViewById<ImageView>(R.id.ivBroken)!!.drawable != null }
        rv.getChildAt(1).performClick(); idle()
        dialogView(a, "GuidelineBrokenDialog").findViewById<View>(R.id.btnGotIt)!!.performClick(); idle()
        assertEquals("playBrokenFragment", dest(a))
        return a
    }

    /**
     * Drains started intents until one matches by class name or action. Earlier intents are used
     * up. If none matches, NoSuchElementException is thrown.
     */
    private fun activity(match: String) = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == match || it.action == match }
    private fun service(cls: Class<*>) = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == cls.name }
    /**
     * Consumes stopped intents up to the first match. Gives false if none matches.
     */
    private fun stopped(cls: Class<*>) = generateSequence { shadowOf(app).nextStoppedService }.any { it.component?.className == cls.name }

    private fun startedOverlay(): ServiceController<BrokenOverlayService> {
        val intent = service(BrokenOverlayService::class.java)
        // Runs the service with the very intent the app started it with.
        return Robolectric.buildService(BrokenOverlayService::class.java, intent).create().startCommand(0, 1)
    }

    private fun touch(v: View) {
        val now = SystemClock.uptimeMillis()
        // Only ACTION_DOWN is sent. The checks after it show that this alone sets off the effect.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
    }

    @Test
    fun pickStartTouchPlaysSoundAndShowsSavedImage() {
        ShadowSettings.setCanDrawOverlays(true)
        val a = pickAndPlay()
        wait { photo.exists() }
        // The download sends the token as "token tok".
        assertEquals("token tok", server.requestsFor("Air-Horn-Data/main/screens/1.png").single().authorization)
        a.findViewById<View>(R.id.btnStartPrank).performClick(); idle()
        val service = startedOverlay().get()
        assertTrue(overlays().contains(service.overlayView))
        assertEquals("TOUCH", service.brokenMode?.name)
        // No image shows before the first touch.
        assertNull(service.overlayImage.drawable)
        touch(service.overlayView)
        assertTrue(service.mediaPlayer!!.isPlaying)
        assertNotNull(service.overlayImage.drawable)
    }

    @Test
    fun shakeModeShowsTheScreenOnce() {
        ShadowSettings.setCanDrawOverlays(true)
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val a = pickAndPlay()
        a.findViewById<View>(R.id.llShake).performClick()
        a.findViewById<View>(R.id.btnStartPrank).performClick(); idle()
        val service = startedOverlay().get()
        assertTrue(overlays().contains(service.overlayView))
        val accel = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // Gravity alone (9.8 on z) is not a shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accel, floatArrayOf(0f, 0f, 9.8f)).build())
        assertNull(service.mediaPlayer)
        // 30 on x counts as a shake.
        val shake = SensorEventBuilder.newBuilder(accel, floatArrayOf(30f, 0f, 0f)).build()
        shadowOf(sensors).sendSensorEventToListeners(shake)
        val player = service.mediaPlayer!!
        assertTrue(player.isPlaying)
        assertNotNull(service.overlayImage.drawable)
        // A second shake 300 ms later keeps the same player, so the screen shows only once.
        SystemClock.sleep(300)
        shadowOf(sensors).sendSensorEventToListeners(shake)
        assertSame(player, service.mediaPlayer)
    }

    @Test
    fun notificationTurnOffRemovesOverlayAndStopsSound() {
        // Starts the service directly with a screen and a mode, skipping the app's flow.
        val screen = BrokenScreen(1, "Glass Smash", "screens/1.png", null)
        val controller = Robolectric.buildService(BrokenOverlayService::class.java, Intent(app, BrokenOverlayService::class.java)
            .putExtra(FragmentHelper.EXTRA_BROKEN_SCREEN, screen).putExtra(FragmentHelper.EXTRA_BROKEN_MODE, "TOUCH")).create().startCommand(0, 1)
        touch(controller.get().overlayView)
        val player = controller.get().mediaPlayer!!
        // The notification's "Turn off" opens the app, which stops the service (DEFAULT remove type).
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        // Action 0 of notification 101 is "Turn off". The intent saved in its PendingIntent
        // launches MainActivity.
        launch(shadowOf(nm.activeNotifications.single { it.id == 101 }.notification.actions[0].actionIntent).savedIntent).also { pastSplash(it) }
        idleFor(12000)
        assertTrue(stopped(BrokenOverlayService::class.java))
        assertFalse(nm.activeNotifications.any { it.id == 101 })
        // Destroying removes the overlay and ends the player.
        controller.destroy()
        assertFalse(overlays().contains(controller.get().overlayView))
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }

    @Test
    fun removeScreenTurnOffStopsTheOverlay() {
        // With switch_screen, the extra_remove_effect extra opens the remove screen.
        FirebaseRemoteConfig.setServerValues(mapOf("config_remove_broken_type" to "switch_screen"))
        val a = launch(Intent(app, MainActivity::class.java).putExtra("extra_remove_effect", true)).also { pastSplash(it) }
        idleFor(12000)
        assertEquals("removeBrokenScreen", dest(a))
        a.findViewById<View>(R.id.btnTurnOff).performClick(); idle()
        assertTrue(a.isFinishing)
        assertTrue(stopped(BrokenOverlayService::class.java))
    }

    @Test
    fun withoutPermissionTheDialogLeadsToSettingsAndBackToPlay() {
        ShadowSettings.setCanDrawOverlays(false)
        val a = pickAndPlay()
        a.findViewById<View>(R.id.btnStartPrank).performClick(); idle()
        dialogView(a, "PermissionRequestDialog").findViewById<View>(R.id.tvOk)!!.performClick(); idle()
        activity(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        val waiting = service(PermissionService::class.java)
        Robolectric.buildService(PermissionService::class.java, waiting).create().startCommand(0, 1)
        ShadowSettings.setCanDrawOverlays(true)
        // One second for PermissionService to notice the grant and start MainActivity.
        idleFor(1000)
        val again = launch(activity(MainActivity::class.java.name)).also { pastSplash(it) }
        idleFor(12000)
        assertEquals("playBrokenFragment", dest(again))
        // The picked screen (id 1) survives the trip through settings as the brokenItem argument.
        assertEquals(1, (nav(again).currentBackStackEntry!!.arguments!!.getParcelable<BrokenScreen>("brokenItem"))!!.id)
    }

    @Test
    fun v2PlayScreenShowsAndStartsTheModePickedLast() {
        ShadowSettings.setCanDrawOverlays(true)
        val a = pickAndPlay("config_layout_version" to "v2")
        a.findViewById<View>(R.id.btnStartPrank).performClick(); idle()
        // TOUCH is the mode when none was picked.
        assertEquals("TOUCH", service(BrokenOverlayService::class.java).getStringExtra(FragmentHelper.EXTRA_BROKEN_MODE))
        a.findViewById<View>(R.id.llShake).performClick()
        // Picking shake shows its box as selected.
        assertEquals(R.drawable.ic_button_select, shadowOf(a.findViewById<ImageView>(R.id.ivShakeCheckable).drawable).createdFromResId)
        a.findViewById<View>(R.id.btnStartPrank).performClick(); idle()
        assertEquals("SHAKE", service(BrokenOverlayService::class.java).getStringExtra(FragmentHelper.EXTRA_BROKEN_MODE))
    }

    @Test
    fun gridListReachesThePlayScreenAndBackGoesHome() {
        val a = pickAndPlay("config_layout_version" to "v3", "enable_broken_item_grid" to "true")
        // Back goes to the list first, then home.
        a.onBackPressedDispatcher.onBackPressed(); idle()
        assertEquals("brokenDetailsFragment", dest(a))
        a.onBackPressedDispatcher.onBackPressed(); idle()
        assertEquals("categoryFragment", dest(a))
    }

    @Test
    fun optionScreenSavesTheModeForTheDetails() {
        val a = launch().also { pastSplash(it) }
        idleFor(12000)
        nav(a).navigate(R.id.brokenOptionFragment); idle()
        a.findViewById<View>(R.id.llShake).performClick(); idle()
        assertEquals("brokenDetailsFragment", dest(a))
        val details = a.screen<BrokenDetailsFragment>()
        assertEquals(BrokenMode.SHAKE, details.brokenMode)
    }

    @Test
    fun v2AppliesTheScreenFromThePager() {
        ShadowSettings.setCanDrawOverlays(true)
        val a = openBroken("config_enable_horizontal_screen" to "true")
        assertEquals("brokenDetailV2Fragment", dest(a))
        val pager = a.findViewById<ViewPager2>(R.id.vpBroken)
        wait { (pager.adapter?.itemCount ?: 0) > 1 }
        // Page 1 holds the screen with id 1, as checked below.
        pager.currentItem = 1; idle()
        a.findViewById<View>(R.id.btnApply).performClick(); idle()
        dialogView(a, "GuidelineBrokenDialog").findViewById<View>(R.id.btnGotIt)!!.performClick(); idle()
        assertEquals(1, startedOverlay().get().brokenScreen?.id)
    }
}
