// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService and RemoteMessage (firebase-messaging): a message
// delivered to the service (an intent whose extras hold the "gcm.notification.*" keys) reaches onMessageReceived.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle

open class FirebaseMessagingService : Service() {
    override fun onBind(intent: Intent?) = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        onMessageReceived(RemoteMessage(intent?.extras ?: Bundle()))
        stopSelf(startId)
        return START_NOT_STICKY
    }

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}
}

class RemoteMessage(private val bundle: Bundle) {
    val notification: Notification?
        get() = if (bundle.containsKey("gcm.notification.title") || bundle.containsKey("gcm.notification.body"))
            Notification(bundle.getString("gcm.notification.title"), bundle.getString("gcm.notification.body")) else null

    class Notification(val title: String?, val body: String?)
}
