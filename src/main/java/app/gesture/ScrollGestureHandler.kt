/*
 * Turns raw touch events into one-axis scroll and fling callbacks. onTouchEvent passes every event
 * to a GestureDetectorCompat. Its inner listener sets the shared axis field on the first scroll or
 * fling of a gesture and sends deltas only to that axis's callback. Lifting or cancelling the
 * touch clears the axis and fires gestureEndListener before the detector sees that event.
 */
package app.gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import kotlin.math.abs

/**
 * Handles vertical or horizontal scroll, not both in the same time.
 *
 * We detect first scroll axis and then stick to it the whole scroll session.
 */
class ScrollGestureHandler(context: Context) {

    var horizontalScrollCallback: ((Float) -> Unit)? = null
    var verticalScrollCallback: ((Float) -> Unit)? = null
    var horizontalFlingCallback: ((Float) -> Unit)? = null
    var verticalFlingCallback: ((Float) -> Unit)? = null
    var gestureEndListener: (() -> Unit)? = null

    private enum class ScrollAxis {
        VERTICALLY,
        HORIZONTALLY,
        NONE
    }

    private val listener = ScrollListener()
    private val detector by lazy { GestureDetectorCompat(context, listener) }

    private var axis: ScrollAxis = ScrollAxis.NONE

    /**
     * On ACTION_UP the axis is cleared before the detector runs, and the detector delivers onFling
     * while handling that same event. So gestureEndListener fires first, and a fling picks its
     * axis afresh from its own velocity.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        if (axis != ScrollAxis.NONE) {
            when (event.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    axis = ScrollAxis.NONE
                    gestureEndListener?.invoke()
                }
            }
        }

        return detector.onTouchEvent(event)
    }

    inner class ScrollListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Returning true claims the down event, so the detector goes on to report scrolls and
         * flings for the rest of the gesture.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, dX: Float, dY: Float): Boolean {
            if (axis == ScrollAxis.NONE) {
                axis = if (abs(dX) > abs(dY)) ScrollAxis.HORIZONTALLY
                       else ScrollAxis.VERTICALLY
            }

            when (axis) {
                ScrollAxis.VERTICALLY -> verticalFlingCallback?.invoke(-dY)
                ScrollAxis.HORIZONTALLY -> horizontalFlingCallback?.invoke(-dX)
                else -> { /* No-op */ }
            }
            // Clearing the axis here lets the next gesture choose again.
            axis = ScrollAxis.NONE

            return true
        }

        override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent,
                distX: Float,
                distY: Float
        ): Boolean {
            if (axis == ScrollAxis.NONE) {
                // Only the first scroll of a gesture sets the axis, and ties go vertical:
                // distances of 4 and 4 lock it to VERTICALLY. Later horizontal movement is then
                // ignored until the axis is cleared.
                axis = if (abs(distX) > abs(distY)) ScrollAxis.HORIZONTALLY
                       else ScrollAxis.VERTICALLY
            }

            when (axis) {
                // Scroll distances pass through unchanged, while fling velocities are negated.
                ScrollAxis.VERTICALLY -> verticalScrollCallback?.invoke(distY)
                ScrollAxis.HORIZONTALLY -> horizontalScrollCallback?.invoke(distX)
                else -> { /* No-op */ }
            }

            return true
        }
    }
}
