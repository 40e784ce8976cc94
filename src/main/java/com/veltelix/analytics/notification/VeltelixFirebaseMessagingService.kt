/*
 * Turns incoming Firebase push messages that carry a notification payload into local notifications
 * through NotificationHelper. It uses "Update" as the title when none is sent and drops messages
 * whose body is missing or empty.
 */
package com.veltelix.analytics.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import notification.NotificationHelper

class VeltelixFirebaseMessagingService : FirebaseMessagingService() {

    private val notificationHelper by lazy { NotificationHelper(this) }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteMessage.notification?.let { notification ->
            val body = notification.body ?: ""
            val title = notification.title ?: "Update"

            if (body.isNotEmpty()) {
                notificationHelper.showNotification(
                    title = title,
                    message = body
                )
            }
        }
    }
}
