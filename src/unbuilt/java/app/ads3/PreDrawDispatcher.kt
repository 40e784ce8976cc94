/*
 * Acts as a pre-draw listener for three targets chosen by kind: kind 0 starts a visibility-check
 * coroutine for a VisibilityTracker, while kind 1 and any other kind hand the decision to static a
 * functions on their target's class.
 */
package app.ads3

import android.view.ViewTreeObserver
import app.coroutines.TaggedCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PreDrawDispatcher(private val target: Any, private val kind: Int) :
    ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        return when (kind) {
            0 -> {
                val tracker = target as VisibilityTracker
                // The tracker's job is started only once, on the first pre-draw pass
                if (tracker.job == null) {
                    tracker.job = CoroutineScope(Dispatchers.Main).launch(TaggedCoroutineContext(3)) {
                        tracker.runVisibilityChecks()
                    }
                }
                // Returning true lets the draw pass go ahead.
                true
            }
            1 -> com.inmobi.media.w3_2.a(target as com.inmobi.media.w3_2)
            else -> com.vungle.ads.internal.z0_2.a(target as com.vungle.ads.internal.z0_2)
        }
    }
}
