package com.jalviren.screen.funny.pranks

import android.content.Intent
import android.os.Looper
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
}
