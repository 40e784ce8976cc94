/*
 * Keeps one full-screen window over other apps for the broken-screen effect, as a foreground
 * service. onStartCommand reads the screen and mode from the intent, records the screen in
 * BrokenPreferences, sets the remove-switch preference to true and then calls showOverlay.
 * showOverlay adds or updates the window and wires touch or shake input. When that preference
 * turns false, or the service is stopped any other way, onDestroy unregisters the listeners,
 * removes the window, releases the player and sets the switch back to false.
 */
package com.jalviren.screen.funny.pranks.service

import storage.BrokenScreenStorage
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.graphics.PixelFormat
import android.hardware.SensorManager
import android.hardware.input.InputManager
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import app.media.ShakeDetector
import app.prefs.PreferenceStore
import com.bumptech.glide.Glide
import com.jalviren.screen.funny.pranks.MainActivity
import com.jalviren.screen.funny.pranks.R
import com.jalviren.screen.funny.pranks.data.model.BrokenMode
import com.jalviren.screen.funny.pranks.data.model.BrokenScreen
import com.jalviren.screen.funny.pranks.ui.fragment.BrokenPreferences
import extensions.FragmentHelper
import overlay.ScreenTouchListener
import overlay.createInputManager
import overlay.createShakeDetector
import overlay.createWindowManager
import overlay.inflateOverlayView
import viewmodel.AppViewModel

/**
 * Draws the broken screen over other apps while notification 101 is shown. TOUCH: each touch plays the crack
 * sound and shows the image (ScreenTouchListener); SHAKE: touches pass through and one shake does it
 * (shakeBrokenScreen). Stopping the service removes the overlay and stops the sound.
 */
class BrokenOverlayService : Service() {

    var brokenScreen: BrokenScreen? = null
    var brokenMode: BrokenMode? = null

    /**
     * Each of these is created on first use.
     */
    val windowManager: WindowManager by lazy { createWindowManager() }
    val overlayView: View by lazy { inflateOverlayView() }
    val inputManager: InputManager by lazy { createInputManager() }
    /**
     * The Lazy is kept on its own so cleanup can check isInitialized() and avoid creating a
     * detector only to unregister it.
     */
    private val shakeDetectorLazy = lazy { createShakeDetector() }
    val shakeDetector: ShakeDetector by shakeDetectorLazy

    /**
     * Replaced on each playBrokenSound, and the old player is released first, so only one player
     * is held at a time.
     */
    var mediaPlayer: MediaPlayer? = null
        private set

    /**
     * Finds R.id.ivBroken on each access, which inflates the overlay if it was not inflated yet.
     */
    val overlayImage: ImageView
        get() = overlayView.findViewById<ImageView>(R.id.ivBroken) as ImageView

    /**
     * addView on an already attached view throws, so a repeated start updates the layout instead,
     * and onDestroy removes the view only while it is attached.
     */
    var isOverlayShown = false
        private set

    /** The details screen's remove switch turned off (AppViewModel.setRemoveBrokenSwitch(false)) turns it off. */
    private val removeSwitchListener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
        if (key == AppViewModel.KEY_REMOVE_BROKEN_SWITCH && !preferences.getBoolean(key, false)) {
            // stopSelf leads to onDestroy, which tears the overlay down.
            stopSelf()
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        @Suppress("DEPRECATION")
        brokenScreen = intent?.getParcelableExtra(FragmentHelper.EXTRA_BROKEN_SCREEN)
        // A missing mode extra falls back to TOUCH. An unknown name makes BrokenMode.valueOf throw
        // IllegalArgumentException.
        brokenMode = intent?.getStringExtra(FragmentHelper.EXTRA_BROKEN_MODE)?.let { BrokenMode.valueOf(it) }
            ?: BrokenMode.TOUCH
        // The service goes to the foreground first, before the preference and window work.
        startForeground(NOTIFICATION_ID, createNotification())
        // A null screen is also written, and writing null removes the stored entry.
        BrokenPreferences(this).currentBroken = brokenScreen
        val preferences = PreferenceStore(this).preferences
        preferences.unregisterOnSharedPreferenceChangeListener(removeSwitchListener)
        // commit writes synchronously, so the switch is already true when the listener is
        // registered. Only a later change to false stops the service.
        preferences.edit().putBoolean(AppViewModel.KEY_REMOVE_BROKEN_SWITCH, true).commit()
        preferences.registerOnSharedPreferenceChangeListener(removeSwitchListener)
        showOverlay()
        return START_NOT_STICKY
    }

    /** Empty until the first touch or shake; in SHAKE mode untouchable and, from Android 12, as opaque as touches may pass through. */
    private fun showOverlay() {
        // The view is reused across starts, so any image from a previous run is cleared.
        overlayImage.setImageDrawable(null)
        val shake = brokenMode == BrokenMode.SHAKE
        @Suppress("DEPRECATION")
        val type = if (Build.VERSION.SDK_INT >= 26) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        // FLAG_NOT_FOCUSABLE leaves key input with the app underneath. In SHAKE mode,
        // FLAG_NOT_TOUCHABLE lets touches pass through.
        var windowFlags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        if (shake) windowFlags = windowFlags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        // TRANSLUCENT lets the transparent parts of the overlay show the app below.
        val params = WindowManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            type,
            windowFlags,
            PixelFormat.TRANSLUCENT
        )
        if (shake && Build.VERSION.SDK_INT >= 31) {
            // From Android 12, touches pass through an untouchable window only when it is no more
            // opaque than this limit, so alpha is set to it.
            params.alpha = inputManager.maximumObscuringOpacityForTouch
        }
        // For example, a second start that switches TOUCH to SHAKE updates the flags and alpha
        // here, then removes the touch listener below.
        if (isOverlayShown) {
            windowManager.updateViewLayout(overlayView, params)
        } else {
            windowManager.addView(overlayView, params)
            isOverlayShown = true
        }
        if (shake) {
            overlayView.setOnTouchListener(null)
            val detector = shakeDetector
            // The detector is created on the first SHAKE start. A null sensor manager leaves
            // shaking with no effect.
            detector.sensorManager?.registerListener(detector.listener, detector.accelerometer, SensorManager.SENSOR_DELAY_UI)
        } else {
            // Switching back to TOUCH stops accelerometer updates without creating a detector that
            // was never used.
            if (shakeDetectorLazy.isInitialized()) {
                shakeDetector.sensorManager?.unregisterListener(shakeDetector.listener)
            }
            // A stored photo for the screen's name is used first. Otherwise the screen URL is
            // used, or an empty string when there is no screen. The flag tells the listener which
            // kind of path it gets.
            val photoFile = BrokenScreenStorage(this).photoFile(brokenScreen?.name)
            if (photoFile.exists()) {
                overlayView.setOnTouchListener(ScreenTouchListener(this, photoFile.absolutePath, true))
            } else {
                overlayView.setOnTouchListener(ScreenTouchListener(this, brokenScreen?.screenUrl ?: "", false))
            }
        }
    }

    fun playBrokenSound() {
        mediaPlayer?.release()
        // MediaPlayer.create returns null when it fails, and the safe call then skips start.
        mediaPlayer = MediaPlayer.create(applicationContext, R.raw.broken_screen_sound)
        mediaPlayer?.start()
    }

    fun replaceOverlayImage(path: String, fromFile: Boolean) {
        val imageView = overlayImage
        if (fromFile) {
            // decodeFile returns null for an unreadable file, which leaves the image empty.
            imageView.setImageBitmap(BitmapFactory.decodeFile(path))
        } else {
            // Glide loads asynchronously into the view.
            Glide.with(applicationContext).load(path).into(imageView)
        }
    }

    /** Its tap and "Turn off" action open the app to remove the effect. */
    private fun createNotification(): Notification {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists with the same values has no effect, so this
            // can run on each start.
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.title_broken_is_on), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // The intent carries extra_remove_effect set to true to MainActivity. NEW_TASK with
        // CLEAR_TASK launches it in a fresh task.
        val turnOff = Intent(this, MainActivity::class.java)
            .putExtra("extra_remove_effect", true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // With this request code and FLAG_UPDATE_CURRENT, a later start reuses the same
        // PendingIntent with updated extras.
        val pendingIntent = PendingIntent.getActivity(
            this, NOTIFICATION_ID, turnOff, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        @Suppress("DEPRECATION")
        val builder = if (Build.VERSION.SDK_INT >= 26) Notification.Builder(this, CHANNEL_ID) else Notification.Builder(this)
        return builder
            .setSmallIcon(applicationInfo.icon)
            .setContentTitle(getString(R.string.title_broken_is_on))
            .setContentText(getString(R.string.des_turn_off_broken))
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .addAction(Notification.Action.Builder(null, getString(R.string.title_turn_off), pendingIntent).build())
            .build()
    }

    override fun onDestroy() {
        val preferences = PreferenceStore(this).preferences
        // The listener is unregistered before false is written, so it does not call stopSelf on a
        // service that is already being destroyed.
        preferences.unregisterOnSharedPreferenceChangeListener(removeSwitchListener)
        preferences.edit().putBoolean(AppViewModel.KEY_REMOVE_BROKEN_SWITCH, false).apply()
        if (shakeDetectorLazy.isInitialized()) {
            shakeDetector.sensorManager?.unregisterListener(shakeDetector.listener)
        }
        // The window is removed only if it was added, because removeView on a view that is not
        // attached throws.
        if (isOverlayShown) {
            windowManager.removeView(overlayView)
            isOverlayShown = false
        }
        mediaPlayer?.stop()
        mediaPlayer?.release()
        // Cleared so that a late playBrokenSound starts with a new player.
        mediaPlayer = null
        @Suppress("DEPRECATION")
        stopForeground(true)
        super.onDestroy()
    }

    companion object {
        const val NOTIFICATION_ID = 101
        const val CHANNEL_ID = "broken_screen"
    }
}
