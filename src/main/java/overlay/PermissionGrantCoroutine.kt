/*
 * Polls every 500 ms until the app may draw overlays. If an intent was passed, it then reopens
 * MainActivity in a fresh task with the broken-details flag and carries over any BrokenScreen
 * item. The service stops itself in both cases.
 */
package overlay

import android.content.Intent
import android.provider.Settings
import com.jalviren.screen.funny.pranks.MainActivity
import com.jalviren.screen.funny.pranks.data.model.BrokenScreen
import com.jalviren.screen.funny.pranks.service.PermissionService
import kotlinx.coroutines.delay
import app.util.IntentHelper

/** Waits until the overlay permission is granted, then reopens [MainActivity] and stops [service]. */
internal suspend fun permissionGrantCoroutine(service: PermissionService, intent: Intent?) {
    while (!Settings.canDrawOverlays(service.applicationContext)) delay(500)
    if (intent != null) {
        val screen = intent.extras
            ?.getParcelable<BrokenScreen>("extra_broken_item_permission")
        val mainActivityIntent = Intent(service.applicationContext, MainActivity::class.java)
        mainActivityIntent.putExtra(
            "action_to_broken_details",
            true
        )
        // The item is copied only when present; MainActivity still receives the details flag
        // without it.
        screen?.run {
            IntentHelper.putExtraCompat(mainActivityIntent, "extra_broken_item_permission", this)
        }
        // NEW_TASK lets a service start an activity; CLEAR_TASK drops the existing back stack.
        mainActivityIntent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        service.startActivity(mainActivityIntent)
    }
    service.stopSelf()
}
