package datahost

import android.app.Application
import android.graphics.Bitmap
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.jalviren.screen.funny.pranks.data.model.BrokenScreenResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.BrokenScreenStorage
import storage.ScreenLoadListener
import viewmodel.DataHost
import java.util.concurrent.TimeUnit

/** The data-host stand-in answers the app's list and image requests only with the token. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataHostServerTest {
    private val server = DataHostServer("secret").start()

    @After
    fun stop() = server.close()

    @Test
    fun listsAreServedWithTheToken() {
        assertEquals(server.baseUrl, DataHost.baseUrl)
        val list = DataHost.readJson(DataHost.BROKEN_SCREENS, "secret", BrokenScreenResponse::class.java)!!
        assertEquals(0, list.screens[0].id)
        assertEquals("screens/1.png", list.screens[1].screenUrl)
        assertEquals("token secret", server.requestsFor(DataHost.BROKEN_SCREENS).last().authorization)
        assertNull(DataHost.readJson(DataHost.BROKEN_SCREENS, "wrong", BrokenScreenResponse::class.java))
        val sounds = DataHost.readJson(DataHost.SOUND_CATEGORIES, "secret", Map::class.java)!!
        assertTrue((sounds["categories"] as List<*>).isNotEmpty())
    }

    @Test
    fun screenImageIsDownloadedWithTheTokenAndSaved() {
        val app = RuntimeEnvironment.getApplication()
        val headers = LazyHeaders.Builder().addHeader("Accept", "application/vnd.github.v3.raw")
            .addHeader("Authorization", "token secret").build()
        val url = DataHost.baseUrl + "Air-Horn-Data/main/" + "screens/1.png"
        val storage = BrokenScreenStorage(app)
        var saved: Bitmap? = null
        Glide.with(app).asBitmap().load(GlideUrl(url, headers)).into(ScreenLoadListener { saved = it as Bitmap; storage.save("Glass Smash", it) })
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10)
        while (saved == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(storage.photoFile("Glass Smash").exists())
        assertEquals("token secret", server.requestsFor("Air-Horn-Data/main/screens/1.png").last().authorization)
    }
}
