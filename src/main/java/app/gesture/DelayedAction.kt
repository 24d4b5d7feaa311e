/*
 * Schedules a callback to run once after a fixed delay, on a Handler bound to the Looper of the
 * thread that builds this object.
 */
package app.gesture

import android.os.Handler

class DelayedAction(private val action: () -> Unit, private val delayMillis: Long) {
    private val handler = Handler()
    private var startTime: Long? = null

    /**
     * Returns zero before start or once the delay has passed. With a 1000 ms delay started 300 ms
     * ago, it returns 700.
     */
    fun getRemainingMillis(): Long {
        return startTime?.let {
            (delayMillis - (System.currentTimeMillis() - it)).takeIf { remaining -> remaining > 0 }
        } ?: 0L
    }

    fun start() {
        startTime = System.currentTimeMillis()

        handler.postDelayed(::runAction, delayMillis)
    }

    fun cancel() {
        handler.removeCallbacksAndMessages(null)
    }

    private fun runAction() {
        action.invoke()
    }
}
