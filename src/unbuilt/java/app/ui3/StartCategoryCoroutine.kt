package app.ui3

import builders.CoroutineBuilders
import com.jalviren.screen.funny.pranks.MainActivity
import coroutines.CoroutineScope

/** Schedules [CategoryNavigationCoroutine] on the activity's lifecycle scope. */
class StartCategoryCoroutine(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lifecycleScope = com.bumptech.glide.f_2.q(activity)
        val categoryNavigationCoroutine = CategoryNavigationCoroutine(activity)
        // Launches on the activity's lifecycle scope rather than the receiving scope, so
        // navigation is bound to the activity's lifecycle.
        CoroutineBuilders.launch(
            lifecycleScope,
            null,
            0,
            androidx.lifecycle.s_2(lifecycleScope, categoryNavigationCoroutine, null),
            3
        )
    }
}
