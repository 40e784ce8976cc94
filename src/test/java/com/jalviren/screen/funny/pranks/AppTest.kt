package com.jalviren.screen.funny.pranks

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import java.time.Duration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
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
    fun noOutsideHost() { System.setProperty("datahost.baseUrl", "http://localhost:1/") }

    @After
    fun resetProcess() {
        stopKoin()
        FirebaseRemoteConfig.setServerValues(emptyMap())
    }

    fun launch(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the splash go on: its consent step runs on an IO thread (real time), then its ads take looper seconds. */
    fun pastSplash(activity: FragmentActivity) {
        val end = System.nanoTime() + 30_000_000_000
        while (activity.destination() == R.id.splashFragment && System.nanoTime() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }
}
