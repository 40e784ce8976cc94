/*
 * Suspends the calling coroutine for the tracker's durationMillis, then resumes.
 */
package app.ads3

import kotlinx.coroutines.delay

internal suspend fun VisibilityTracker.delayCoroutine() {
    delay(durationMillis)
}
