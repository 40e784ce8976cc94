/*
 * Builds a download progress notification from a service held as an untyped field and publishes
 * it. The first call starts the service in the foreground, and later calls post through
 * NotificationManager under the same ID. When periodic updates are on, each call schedules the
 * next one after updateIntervalMs.
 */
package app.download

import android.app.NotificationManager
import android.os.Handler
import com.chartboost.sdk.internal.video.repository.exoplayer.VideoRepositoryDownloadService
import compat.Api31
import notification.NotificationBuilder
import platform.Util
import sync.ConditionVariable

class DownloadNotificationUpdater {

    var handler: Any = ConditionVariable()
    var service: Any = ConditionVariable()
    val isIdle: Boolean get() = (handler as ConditionVariable).isOpen()
    var updateIntervalMs = -9223372036854775807L
    var notificationId = 0
    /**
     * This flag makes startForeground run only once; later updates replace the notification by ID.
     */
    var foregroundStarted = false
    var periodicUpdatesEnabled = false

    fun updateNotification() {
        val downloadService = service as VideoRepositoryDownloadService
        val downloads = downloadService.downloadManagerWrapper.downloadManager.downloads
        val helper = downloadService.downloadNotificationHelper
        val builder = helper.notificationBuilder as NotificationBuilder
        builder.notification.icon = 0
        builder.setContentTitle(null)
        builder.contentIntent = null
        builder.setStyle(null)
        builder.progressMax = 100
        builder.progress = 0
        // With indeterminate set, the max and progress values are not shown as a bar fill.
        builder.progressIndeterminate = true
        // 2 is the ongoing-event flag
        builder.setFlag(2, true)
        builder.showWhen = false
        // The foreground-service behavior setting exists only from API 31, so it is applied only
        // there.
        if (Util.SDK_INT >= 31) {
            Api31.setForegroundServiceBehavior(builder)
        }
        val notification = builder.build()

        if (!foregroundStarted) {
            downloadService.startForeground(notificationId, notification)
            foregroundStarted = true
        } else {
            (downloadService.getSystemService("notification") as NotificationManager)
                .notify(notificationId, notification)
        }

        if (periodicUpdatesEnabled) {
            (handler as Handler).removeCallbacksAndMessages(null)
            (handler as Handler).postDelayed({ updateNotification() }, updateIntervalMs)
        }
    }
}
