// Stand-in for WorkManager's TimeLimiter (androidx.work:work-runtime): only the members this app calls.
package androidx.work.impl.background.greedy

import androidx.work.impl.WorkLauncher

/** Stops work that runs past its time limit through [launcher]. */
class TimeLimiter(val launcher: WorkLauncher)
