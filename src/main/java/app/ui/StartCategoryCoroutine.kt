/*
 * Used as a coroutine body, it schedules CategoryNavigationCoroutine on the activity's lifecycle
 * scope with launchWhenStarted, so the navigation runs only once the activity has reached the
 * STARTED state.
 */
package app.ui

import androidx.lifecycle.lifecycleScope
import com.jalviren.screen.funny.pranks.MainActivity
import kotlinx.coroutines.CoroutineScope

/** Schedules [CategoryNavigationCoroutine] on the activity's lifecycle scope. */
class StartCategoryCoroutine(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lifecycleScope = activity.lifecycleScope
        val categoryNavigationCoroutine = CategoryNavigationCoroutine(activity)
        lifecycleScope.launchWhenStarted(
            categoryNavigationCoroutine
        )
    }
}
