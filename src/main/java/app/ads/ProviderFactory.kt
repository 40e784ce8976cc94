/*
 * Zero-argument factory that picks what to return by numeric id. Ids 0 and 8 each build a new
 * AdsSession, and 12 to 14 each build a main-looper Handler. Ids 4, 9, 10 and 15 return Unit, and
 * any unlisted id returns the current time in milliseconds.
 */
package app.ads

import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import app.dialog.LieDetectorDialog
import analytics.AppMetricaReporter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import analytics.EventLogger

class ProviderFactory(
    private val id: Int
) : Function0<Any> {
    override fun invoke(): Any = when (id) {
        0 -> AdsSession()
        1 -> HashMap<String, String>()
        2 -> AppOpenAdManager.getInstance()
        // The no-argument Handler binds to the calling thread's looper, so this id must be invoked
        // on a thread that has one.
        3 -> Handler()
        4 -> Unit
        5 -> FirebaseRemoteConfig.getInstance()
        6 -> EventLogger
        7 -> AppMetricaReporter()
        8 -> AdsSession()
        9 -> Unit
        10 -> Unit
        11 -> LieDetectorDialog()
        12 -> Handler(Looper.getMainLooper())
        13 -> Handler(Looper.getMainLooper())
        14 -> Handler(Looper.getMainLooper())
        15 -> Unit
        16 -> {
            // Light gray outline paint
            val paint = Paint()
            // Color.LTGRAY is 0xFFCCCCCC, fully opaque.
            paint.color = Color.LTGRAY
            // STROKE paints only the outline, 8 pixels wide.
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 8.0f
            paint
        }
        else -> System.currentTimeMillis()
    }
}
