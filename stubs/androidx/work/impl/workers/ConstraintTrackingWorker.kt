// Stand-in for WorkManager's ConstraintTrackingWorker (androidx.work:work-runtime; R8 kept its field names b, c, d): only the members this app calls.
package androidx.work.impl.workers

import android.content.Context
import androidx.work.ListenableWorker
import futures.SettableResult

/**
 * Wraps a worker and retries it when its constraints stop holding: [b] is the lock, [c] says the
 * constraints became unmet, [d] is the future that receives the result.
 */
class ConstraintTrackingWorker(context: Context?) : ListenableWorker(context) {
    @JvmField
    val b = Any()

    @JvmField
    @Volatile
    var c = false

    @JvmField
    val d = SettableResult()
}
