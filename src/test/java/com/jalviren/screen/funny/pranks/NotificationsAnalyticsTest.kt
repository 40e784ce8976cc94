/*
 * Covers push messages, the daily notifications scheduled from remote config, the broken-screen
 * overlay's turn-off action, and analytics start-up. Each test starts as a returning user with the
 * Firebase and Facebook event lists emptied. push starts the messaging service with string extras.
 * open launches MainActivity past the splash and idles three more seconds, so the splash can
 * schedule or cancel work from config. Notifications are read from the NotificationManager shadow.
 * Their PendingIntents are unpacked to the saved Intent and relaunched to check which screen they
 * open.
 */
package com.jalviren.screen.funny.pranks

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.work.WorkManager
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalviren.screen.funny.pranks.service.BrokenOverlayService
import com.veltelix.analytics.notification.VeltelixFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

class NotificationsAnalyticsTest : AppTest() {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val manager get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    private val notifications get() = manager.allNotifications
    /**
     * Null once the DailyWorker request is cancelled, which the last config test asserts.
     */
    private val dailyWork get() = WorkManager.getInstance(app).getScheduledRequest("DailyWorker")

    @Before
    fun startAsReturningUser() {
        returningUser()
        FirebaseAnalytics.EVENTS.clear()
        AppEventsLogger.EVENTS.clear()
    }

    /**
     * Each pair becomes a string extra, and startCommand(0, 1) delivers it with flags 0 and start
     * id 1.
     */
    private fun push(vararg extras: Pair<String, String>) =
        Robolectric.buildService(VeltelixFirebaseMessagingService::class.java,
            Intent().apply { extras.forEach { putExtra(it.first, it.second) } }).create().startCommand(0, 1)

    /** Launches MainActivity and lets the splash (remote config, consent, ads) reach its route. */
    private fun open(intent: Intent? = null) = launch(intent).also { pastSplash(it); idleFor(3000) }

    private fun config(json: String) = FirebaseRemoteConfig.setServerValues(mapOf("broken_screen_notification" to json))

    @Test
    fun receivedMessagePostsNotification() {
        push("gcm.notification.body" to "Try the new cracks")
        val n = notifications.single()
        assertEquals("Update", n.extras.getString("android.title"))
        assertEquals("Try the new cracks", n.extras.getString("android.text"))
        // A title without a body, or a data-only message, posts nothing, so the count stays at the
        // one notification from the body-only push.
        push("gcm.notification.title" to "No body")
        push("data" to "only")
        assertEquals(1, notifications.size)
    }

    @Test
    fun dailyConfigRunsWorkWhoseNotificationOpensItsFeature() {
        // Using the current hour makes the entry due now, so one hour of main-looper time is
        // enough for it to post.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        config("""{"notifications":[{"id":"e","hour_of_day":$hour,"title":"Zap","message":"Shock them","extra":{"feature_in_app":"ELECTRIC"}}]}""")
        open()
        assertNotNull(dailyWork)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1))
        // The tap Intent is relaunched through open() to show that feature_in_app ELECTRIC leads
        // to electricsDetailFragment.
        val tap = shadowOf(notifications.single { it.extras.getString("android.title") == "Zap" }.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        assertEquals(R.id.electricsDetailFragment, open(tap).destination())
    }

    @Test
    fun turnOffActionCancelsBrokenNotificationAndOpensRemoveScreen() {
        FirebaseRemoteConfig.setServerValues(mapOf("config_remove_broken_type" to "switch_screen"))
        // Starting the overlay service posts notification 101, whose first action is the turn-off.
        Robolectric.buildService(BrokenOverlayService::class.java, Intent()).create().startCommand(0, 1)
        val turnOff = shadowOf(manager.getNotification(101).actions[0].actionIntent).savedIntent
        assertEquals(R.id.removeBrokenScreen, open(turnOff).destination())
        // Opening through that action also cancels notification 101.
        assertNull(manager.getNotification(101))
    }

    @Test
    fun configWithoutNotificationsCancelsDailyWorkButBadJsonKeepsIt() {
        config("""{"notifications":[{"id":"a","hour_of_day":9,"title":"t","message":"m"}]}""")
        open()
        // A valid entry schedules the work and unparsable JSON leaves it in place. Only a valid
        // empty list cancels it, and each open() makes the splash read the new value.
        config("not json")
        open()
        assertNotNull(dailyWork)
        config("""{"notifications":[]}""")
        open()
        assertNull(dailyWork)
    }

    @Test
    fun appStartsAppsFlyerAndScreensLogTheirEvents() {
        // AppsFlyer is already started, with the application as its context, before any activity
        // is opened.
        assertTrue(AppsFlyerLib.getInstance().started)
        assertEquals(app, AppsFlyerLib.getInstance().context)
        val a = open()
        assertTrue("osv_splash" in FirebaseAnalytics.EVENTS && "osv_splash" in AppEventsLogger.EVENTS)
        assertEquals(R.id.startFragment, a.destination())
        a.findViewById<View>(R.id.btnStart).performClick()
        idle()
        assertEquals(R.id.categoryFragment, a.destination())
        assertTrue("osv_categories" in FirebaseAnalytics.EVENTS)
    }
}
