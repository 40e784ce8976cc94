package com.jalviren.screen.funny.pranks.extension

import android.content.Context
import android.content.Intent
import com.jalviren.screen.funny.pranks.service.BrokenOverlayService

/**
 * Turns the running broken screen off from the app: stops [BrokenOverlayService], which stops the
 * crack sound and removes the overlay.
 */
fun stopSoundFromClient(context: Context) {
    // Does nothing if the service is not running, so it can be called more than once.
    context.stopService(Intent(context, BrokenOverlayService::class.java))
}
