/*
 * Each touch the overlay view gets logs an event, plays the broken sound and shows the screen
 * image given at construction.
 */
package overlay

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import analytics.EventLogger
import com.jalviren.screen.funny.pranks.service.BrokenOverlayService

class ScreenTouchListener(
    private val service: BrokenOverlayService,
    private val screenPath: String,
    private val fromFile: Boolean,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        EventLogger.logEvent(service.applicationContext, "event_play_broken_screen")
        service.playBrokenSound()
        service.replaceOverlayImage(screenPath, fromFile)
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }
}
