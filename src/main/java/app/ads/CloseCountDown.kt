package app.ads

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.jalviren.screen.funny.pranks.R

/**
 * Holds the full-screen native's close button back for the given time; the remaining countdown
 * (command 1) shows the seconds left in layoutRemaining / tvRemaining. At the end the close button
 * shows.
 */
class CloseCountDown(
    private val fragment: FullscreenAdFragment,
    millis: Long,
    private val command: Int
) : CountDownTimer(millis, 1000L) {

    /**
     * Ticks come every second. Other commands do nothing here and only wait for onFinish.
     */
    override fun onTick(millisUntilFinished: Long) {
        if (command != 1) return
        val view = fragment.nativeAdHolder?.nativeAd ?: return
        view.findViewById<View>(R.id.layoutRemaining)?.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tvRemaining)?.let {
            it.visibility = View.VISIBLE
            // Whole seconds left plus one: 4,500 ms shows 5 and 999 ms shows 1.
            it.text = (millisUntilFinished / 1000L + 1).toString()
        }
    }

    override fun onFinish() {
        // A fragment that is no longer added gets no UI changes when the timer ends.
        if (!fragment.isAdded) return
        fragment.nativeAdHolder?.nativeAd?.findViewById<View>(R.id.layoutRemaining)?.visibility = View.GONE
        fragment.showCloseButtonImmediately()
    }
}
