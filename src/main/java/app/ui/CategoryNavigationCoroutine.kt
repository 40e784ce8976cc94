/*
 * Navigates the activity's controller to the category screen when it runs as a coroutine body; a
 * null controller skips the call, and any exception is printed rather than propagated.
 */
package app.ui

import com.jalviren.screen.funny.pranks.MainActivity
import com.jalviren.screen.funny.pranks.R
import kotlinx.coroutines.CoroutineScope

/** Opens the category screen; navigation failures are only logged. */
class CategoryNavigationCoroutine(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            activity.navController?.navigate(R.id.categoryFragment, null, null)
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }
}
