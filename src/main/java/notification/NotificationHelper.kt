/*
 * Each call builds one notification: a launch intent carrying the extras, wrapped in a
 * PendingIntent keyed by the id, then posted under that same id on a single shared channel.
 */
package notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import com.jalviren.screen.funny.pranks.data.model.Feature

/**
 * Posts the app's notifications (FCM messages, the daily ones). A tap opens the app (MainActivity) with the
 * notification's extras; "feature_in_app" goes as the Feature the start screen opens.
 */
class NotificationHelper(private val context: Context) {

    /**
     * The id is both the notification id and the PendingIntent request code, so two calls with the
     * same id replace each other's notification.
     */
    fun showNotification(
        title: String,
        message: String,
        id: Int = title.hashCode(),
        extras: Map<String, String>? = null,
        icon: Int = context.applicationInfo.icon
    ) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val launch = (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // A feature_in_app value must name a Feature entry exactly, since Feature.valueOf throws
        // on any other string.
        extras?.forEach { (key, value) ->
            if (key == "feature_in_app") launch.putExtra(key, Feature.valueOf(value) as Parcelable) else launch.putExtra(key, value)
        }
        // FLAG_UPDATE_CURRENT swaps in these extras when a pending intent with the same request
        // code already exists.
        val tap = PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        @Suppress("DEPRECATION")
        val builder = if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT))
            Notification.Builder(context, CHANNEL_ID)
        } else {
            Notification.Builder(context)
        }
        manager.notify(id, builder.setSmallIcon(icon).setContentTitle(title).setContentText(message)
            .setContentIntent(tap).setAutoCancel(true).build())
    }

    companion object {
        const val CHANNEL_ID = "app_notification"
        const val CHANNEL_NAME = "Notifications"
    }
}
