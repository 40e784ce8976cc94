package notification

import android.content.Context
import android.content.SharedPreferences
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.veltelix.notification.Notification
import com.veltelix.notification.NotificationConfig
import java.util.Calendar

/**
 * Posts the stored notifications whose hour is the current hour. The config is the JSON the start
 * stored under "KEY_NOTIFICATION_CONFIG" in the "PREF_NOTIFICATION_CONFIG" preferences; a tap opens
 * the app with the notification's extras (NotificationHelper).
 */
class DailyWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    /**
     * applicationContext is kept so notifications outlive the worker's context; the fallback
     * covers a context that has none.
     */
    private val context: Context = context.applicationContext ?: context

    override fun doWork(): Result {
        // No stored config means nothing to post; success keeps the work scheduled.
        val json = (NotificationPreferences(context).preferences.value as SharedPreferences).getString("KEY_NOTIFICATION_CONFIG", null)
            ?: return Result.success()
        // Malformed JSON ends this run with failure.
        val config = try {
            Gson().fromJson(json, NotificationConfig::class.java)
        } catch (e: Exception) {
            null
        } ?: return Result.failure()
        // Local hour, 0 to 23: a run at 14:00 posts every entry with hourOfDay 14, duplicates
        // included.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        config.notifications.filter { it.hourOfDay == hour }.forEach { post(it) }
        return Result.success()
    }

    private fun post(item: Notification) {
        // The icon comes from the scheduler's input data, with a system icon when absent.
        val icon = inputData.getInt(NotificationScheduler.KEY_ICON, android.R.drawable.ic_dialog_info)
        // The id's hash is the notification id, so reposting the same id replaces the shown one.
        NotificationHelper(context).showNotification(item.title, item.message, item.id.hashCode(), item.extra, icon)
    }
}
