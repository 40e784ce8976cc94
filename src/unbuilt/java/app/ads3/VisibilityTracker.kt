/*
 * Holds the settings and the running state for checking whether rootView stays visible above the
 * size, percent and duration limits.
 */
package app.ads3

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.d_2
import kotlinx.coroutines.Job
import java.lang.ref.WeakReference

internal class VisibilityTracker(
    context: Context,
    val trackedView: TrackedView,
    val rootView: View,
    val minWidth: Int,
    val minHeight: Int,
    val durationMillis: Long,
    val minVisiblePercent: Int
) {
    /**
     * Null when the context is not an Activity; the weak reference does not keep the activity
     * alive.
     */
    val activityRef = WeakReference(context as? Activity)
    var rootViewRef = WeakReference<View?>(null)
    var fragment: d_2? = null
    val visibleRect = Rect()
    var visibleSince: Long? = null
    var pollJob: Job? = null
    var impressionSent = false

    /**
     * Wraps checkVisibility so it can be passed where a Runnable is expected.
     */
    val checkRunnable = Runnable { checkVisibility() }
}
