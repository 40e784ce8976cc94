/*
 * Turns accelerometer readings into shake events. Each reading is divided by standard gravity into
 * g units, and its magnitude is compared with 2.7 g. A shake calls onShake unless the previous one
 * fired less than 200 ms earlier.
 */
package app.media

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import app.ads.DispatchProvider
import kotlin.math.sqrt

class ShakeListener(onShake: DispatchProvider) : SensorEventListener {
    var lastShakeTime = 0L
    val onShake: Function0<*> = onShake
    val cooldownMillis = 200L

    override fun onSensorChanged(event: SensorEvent) {
        val ax = event.values[0]
        val ay = event.values[1]
        val az = event.values[2]
        val gravity = 9.80665f
        val gX = ax / gravity
        val gY = ay / gravity
        val gZ = az / gravity
        val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)

        // A device at rest reads about 1 g. A reading of (20, 15, 10) m/s² gives about (2.04,
        // 1.53, 1.02) g and a magnitude of about 2.75, so it counts as a shake.
        if (gForce > 2.7f) {
            val now = System.currentTimeMillis()
            if (lastShakeTime + cooldownMillis > now) return
            lastShakeTime = now
            onShake.invoke()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
