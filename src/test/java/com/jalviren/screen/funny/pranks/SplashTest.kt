/*
 * Builds and fully sets up MainActivity under Robolectric, then checks that the version label
 * shows the expected version text.
 */
package com.jalviren.screen.funny.pranks

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class SplashTest : AppTest() {
    @Test
    fun startShowsSplashWithVersion() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Version 1.4.30", activity.findViewById<TextView>(R.id.tvVersion).text.toString())
    }
}
