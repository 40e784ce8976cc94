/*
 * Plays a full-screen electric effect in an ElectricScreenView, tinted by an optional color
 * resource from the intent, and logs analytics events. Any return after a pause, and any back
 * press, sends the user to MainActivity and finishes this screen, so the effect never resumes. The
 * view's player is stopped on pause, then stopped and released on destroy.
 */
package com.jalviren.screen.funny.pranks

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.jalviren.screen.funny.pranks.ui.widget.ElectricScreenView
import analytics.EventLogger

class TransparentActivity : AppCompatActivity() {
    private var electricView: ElectricScreenView? = null
    private var resumeToMain = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        EventLogger.logEvent(this, "osv_play_electric")
        // This is null only when the intent has no extras, and the view then keeps its own paint
        // color.
        val colorId = intent?.extras?.getInt("electric_color")
        electricView = ElectricScreenView(this, null).apply {
            colorId?.let {
                setColorPaint(ContextCompat.getColor(this@TransparentActivity, it))
            }
        }
        setContentView(electricView)
        window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onPause() {
        super.onPause()
        // Stopping the player here and setting the flag means the next onResume leaves the screen
        // instead of replaying the effect.
        resumeToMain = true
        electricView?.apply {
            player.stop()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        navigateToMain()
    }

    override fun onResume() {
        super.onResume()
        if (resumeToMain) navigateToMain()
    }

    fun navigateToMain() {
        EventLogger.logEvent(this, "turn_off_electric_to_main")
        val intent = Intent().apply {
            setClass(this@TransparentActivity, MainActivity::class.java)
        }
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        electricView?.player?.stop()
        electricView?.player?.release()
        electricView = null
    }
}
