package ua.lanlefen.digitalassistant.utils

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.math.sqrt

/**
 * Calls onShake when the device is shaken: listens to the given (linear acceleration) sensor while
 * the lifecycle is resumed, and fires when the acceleration passes SHAKE_THRESHOLD, at most once
 * per SHAKE_PAUSE_MS.
 */
class ShakeDetectorManager(
    private val sensorManager: SensorManager,
    private val sensor: Sensor,
    lifecycle: Lifecycle,
    private val onShake: () -> Unit
) : SensorEventListener, DefaultLifecycleObserver {

    private var lastShake = 0L

    init {
        lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onPause(owner: LifecycleOwner) {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = Triple(event.values[0], event.values[1], event.values[2])
        val now = System.currentTimeMillis()
        if (sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD && now - lastShake > SHAKE_PAUSE_MS) {
            lastShake = now
            onShake()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit

    private companion object {
        const val SHAKE_THRESHOLD = 12f
        const val SHAKE_PAUSE_MS = 1000L
    }
}
