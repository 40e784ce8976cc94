package notification

import android.content.Context
import app.ads.DispatchProvider

/**
 * The stored daily-notification config: the "PREF_NOTIFICATION_CONFIG" preferences (opened on first
 * use by DispatchProvider type 8), where the start writes the remote "broken_screen_notification"
 * JSON under "KEY_NOTIFICATION_CONFIG".
 */
class NotificationPreferences(val context: Context) {
    /**
     * DispatchProvider is the lazy initializer: the first read of value opens the file, later
     * reads reuse it.
     */
    val preferences: Lazy<Any> = lazy(DispatchProvider(this, 8))
}
