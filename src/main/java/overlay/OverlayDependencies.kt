/*
 * Extension helpers give BrokenOverlayService its window manager, input manager, overlay view and
 * shake detector. The detector calls shakeBrokenScreen on a shake. In shake mode that handler logs
 * an event, plays the sound and swaps the overlay image. It then unregisters the shake listener,
 * so one registration yields one shake effect.
 */
package overlay

import android.content.Context
import android.hardware.input.InputManager
import android.view.View
import android.view.WindowManager
import analytics.EventLogger
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.BrokenMode
import com.jalviren.screen.funny.pranks.service.BrokenOverlayService
import app.media.ShakeDetector
import java.io.File

internal fun BrokenOverlayService.createWindowManager(): WindowManager =
    applicationContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager

internal fun BrokenOverlayService.inflateOverlayView(): View =
    View.inflate(applicationContext, R.layout.screen_overlay_layout, null)

internal fun BrokenOverlayService.createInputManager(): InputManager =
    applicationContext?.getSystemService(Context.INPUT_SERVICE) as InputManager

internal fun BrokenOverlayService.createShakeDetector(): ShakeDetector =
    ShakeDetector(applicationContext, this::shakeBrokenScreen)

/** In shake mode, plays the broken screen (saved photo if present, else its URL) and stops listening for shakes. */
internal fun BrokenOverlayService.shakeBrokenScreen() {
    if (brokenMode == BrokenMode.SHAKE) {
        EventLogger.logEvent(applicationContext, "event_shake_to_play_broken_screen")
        playBrokenSound()
        val name = brokenScreen?.name ?: ""
        // The saved photo is looked up as BrokenScreen/Photos/<name>.png under the app's external
        // files directory.
        val photoFile = File(
            File(applicationContext.getExternalFilesDir("BrokenScreen"), "Photos"),
            "$name.png"
        )
        val exists = photoFile.exists()
        if (exists) {
            // The second argument tells replaceOverlayImage whether the path is a local file
            // (true) or the screen URL (false).
            replaceOverlayImage(photoFile.absolutePath, exists)
        } else {
            replaceOverlayImage(brokenScreen?.screenUrl ?: "", exists)
        }
        val detector = shakeDetector
        // Removing the listener stops later shakes from replaying the effect.
        detector.sensorManager?.unregisterListener(detector.listener)
    }
}
