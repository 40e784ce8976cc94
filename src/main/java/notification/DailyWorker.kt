package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.veltelix.notification.Notification
import com.veltelix.notification.NotificationConfig
import java.util.Calendar

/**
 * Posts the stored notifications whose hour is the current hour. The config is the JSON the start
 * stored under "KEY_NOTIFICATION_CONFIG" in the "PREF_NOTIFICATION_CONFIG" preferences; a tap opens
 * the app with the notification's extras.
 */
class DailyWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    private val context: Context = context.applicationContext ?: context

    override fun doWork(): Result {
        val json = context.getSharedPreferences("PREF_NOTIFICATION_CONFIG", 0).getString("KEY_NOTIFICATION_CONFIG", null)
            ?: return Result.success()
        val config = try {
            Gson().fromJson(json, NotificationConfig::class.java)
        } catch (e: Exception) {
            null
        } ?: return Result.failure()
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        config.notifications.filter { it.hourOfDay == hour }.forEach { post(it) }
        return Result.success()
    }

    private fun post(item: Notification) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT))
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        item.extra?.forEach { (key, value) -> launch.putExtra(key, value) }
        val tap = PendingIntent.getActivity(
            context, item.id.hashCode(), launch,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val icon = inputData.getInt(NotificationScheduler.KEY_ICON, android.R.drawable.ic_dialog_info)
        @Suppress("DEPRECATION")
        val builder = if (Build.VERSION.SDK_INT >= 26) {
            android.app.Notification.Builder(context, CHANNEL_ID)
        } else {
            android.app.Notification.Builder(context)
        }
        val notification = builder
            .setSmallIcon(icon)
            .setContentTitle(item.title)
            .setContentText(item.message)
            .setContentIntent(tap)
            .setAutoCancel(true)
            .build()
        manager.notify(item.id.hashCode(), notification)
    }

    companion object {
        const val CHANNEL_ID = "daily_notification"
        const val CHANNEL_NAME = "Daily notifications"
    }
}
