package com.jalviren.screen.funny.pranks.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import overlay.permissionGrantCoroutine

/**
 * Started while the user is on the system's overlay-permission screen (ActionInvoker kind 0): waits
 * for the permission (permissionGrantCoroutine), then brings the app back with the picked screen and
 * stops itself.
 */
class PermissionService : Service() {

    /**
     * SupervisorJob keeps one failed wait from cancelling the scope, so later starts can still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var waiting: Job? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A new request replaces the one still waiting.
        waiting?.cancel()
        waiting = scope.launch { permissionGrantCoroutine(this@PermissionService, intent) }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Ends any wait still running when the service stops.
        scope.cancel()
        super.onDestroy()
    }
}
