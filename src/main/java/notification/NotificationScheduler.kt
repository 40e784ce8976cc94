package notification

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.veltelix.notification.NotificationConfig
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Schedules the app's local notifications: one unique periodic work, "DailyWorker", that wakes at
 * the start of every hour and posts the configured notifications of that hour (see [DailyWorker]).
 * Scheduling again replaces the previous schedule; the start cancels it when the config is empty.
 */
object NotificationScheduler {
    const val WORK_NAME = "DailyWorker"
    const val KEY_ICON = "icon"

    @JvmStatic
    fun schedule(context: Context, config: NotificationConfig, icon: Int) {
        // An empty list leaves any earlier schedule untouched.
        if (config.notifications.isEmpty()) return
        val now = Calendar.getInstance()
        // Example: at 14:20:15 the next run is 15:00:00, a delay of 39 min 45 s; at 23:30 it rolls
        // to midnight.
        val nextHour = (now.clone() as Calendar).apply {
            add(Calendar.HOUR_OF_DAY, 1)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Hourly period, so each run checks one hour's entries.
        val request = PeriodicWorkRequest.Builder(DailyWorker::class.java, 1, TimeUnit.HOURS)
            .setInitialDelay(nextHour.timeInMillis - now.timeInMillis, TimeUnit.MILLISECONDS)
            .setInputData(Data.Builder().putInt(KEY_ICON, icon).build())
            .build()
        // UPDATE keeps one work under WORK_NAME; another call updates its specification instead of
        // adding a second.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, request)
    }
}
