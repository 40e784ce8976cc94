/*
 * Looks up the device's default accelerometer. If there is none, sensorManager is set back to null
 * and no listener is built, so a null sensorManager or listener marks a device without one.
 * Otherwise a ShakeListener is created that reports shakes through a DispatchProvider bound to
 * this detector.
 */
package app.media

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import app.ads.DispatchProvider
import overlay.ShakeTrigger

class ShakeDetector(context: Context, onShake: ShakeTrigger) {
    val onShake: Function0<*> = onShake
    var sensorManager: SensorManager? = null
    val accelerometer: Sensor?
    var listener: ShakeListener? = null

    init {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (accelerometer == null) {
            sensorManager = null
        } else {
            listener = ShakeListener(DispatchProvider(this, 19))
        }
    }
}
