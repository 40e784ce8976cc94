package com.jalviren.screen.funny.pranks

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import viewmodel.DataHost
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Base of the app's tests: starts MainActivity as Android does and resets what the process keeps between tests. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    /** The app's data host is never the outside one: tests that need it start stubs/datahost/DataHostServer. */
    @Before
    fun noOutsideHost() { System.setProperty(DataHost.PROPERTY, "http://localhost:1/") }

    /**
     * Koin and the remote config values are process-wide, so each test clears them for the next.
     */
    @After
    fun resetProcess() {
        stopKoin()
        FirebaseRemoteConfig.setServerValues(emptyMap())
    }

    /**
     * setup() runs the activity up to resumed. idle() then runs what those steps posted.
     */
    fun launch(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A returning user: the first run is over. */
    fun returningUser() = RuntimeEnvironment.getApplication().getSharedPreferences("app_pref", Context.MODE_PRIVATE).edit()
        .putBoolean("KEY_IS_FIRST_TIME_USING", false).commit()

    /** Lets the splash go on: its consent step runs on an IO thread (real time), then its ads take looper seconds. */
    fun pastSplash(activity: FragmentActivity) = waitFor { activity.destination() != R.id.splashFragment }
}

/** A new process: the app's ad singletons and the ad/consent stand-ins start over. */
fun freshProcess() {
    // Each listed class keeps a static field named instance. If a class or field is renamed, this
    // fails with ClassNotFoundException or NoSuchFieldException.
    for (c in listOf("app.ads.AdManager", "ads.AdShowHelper", "ads.AdConfigStore", "app.ads.AppOpenManager", "app.ads.AppOpenAdManager",
            "app.ads.AdPolicy", "common.AdPrefs", "ads.metrics.PlacementCtrTracker", "ads.metrics.UnitCtrTracker"))
        // The receiver is null because the field is static. A null instance makes the next access
        // build a new one.
        Class.forName(c).getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    MobileAds.resetStandIn()
    UserMessagingPlatform.resetStandIn()
}

/** Lets [seconds] pass in 100 ms steps, so that chains of delayed tasks run as they would. */
fun advance(seconds: Long) = repeat(seconds.toInt() * 10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

/** Lets time pass until [done] (at most 30 s of real time; the ads start also waits on other threads). */
fun waitFor(done: () -> Boolean) {
    // 30 s of real time, in nanoseconds.
    val end = System.nanoTime() + 30_000_000_000
    // Sleeps so other threads get real time, then moves the looper 100 ms. It returns on timeout
    // without failing, so callers assert afterwards.
    while (!done() && System.nanoTime() < end) Thread.sleep(5).also { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
}

fun FragmentActivity.navHost() = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

/**
 * Null while the graph has no current destination.
 */
fun FragmentActivity.destination() = navHost().navController.currentDestination?.id

/** The screen of type [T] that the navigation host shows. */
inline fun <reified T> FragmentActivity.screen(): T = navHost().childFragmentManager.fragments.filterIsInstance<T>().single()

