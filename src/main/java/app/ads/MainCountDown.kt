package app.ads

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.jalviren.screen.funny.pranks.R

/**
 * The full-screen native's first countdown: the seconds left show in tvCountDown; when it ends the
 * close button comes after the remaining countdown (delayTime), or after the close delay
 * (delayShowCloseReloadButton), or at once.
 */
class MainCountDown(
    private val fragment: FullscreenAdFragment,
    private val closeDelay: Int,
    private val reloadDelay: Int,
    millis: Long
) : CountDownTimer(millis, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Ticks are skipped while no native view is bound.
        val text = fragment.nativeAdHolder?.nativeAd?.findViewById<TextView>(R.id.tvCountDown) ?: return
        text.visibility = View.VISIBLE
        // Whole seconds, rounded down: 2500 ms left shows 2.
        text.text = (millisUntilFinished / 1000L).toString()
    }

    override fun onFinish() {
        // The timer can end after the fragment is detached; nothing is shown then.
        if (!fragment.isAdded) return
        when {
            closeDelay > -1 -> fragment.startRemainingCountdown()
            reloadDelay > -1 -> fragment.delayShowCloseButton()
            else -> fragment.showCloseButtonImmediately()
        }
    }
}
