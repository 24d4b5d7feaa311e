/*
 * Lets the top child of a FrameLayout be dragged horizontally with ViewDragHelper and settles it
 * back to left 0 on release. Each phase of the drag is forwarded to an optional OnDragListener.
 * The helper is created lazily, captures only the last child and clamps it to one width either
 * side. After release, computeScroll drives the settle animation frame by frame. Touches reach the
 * helper only while swipe is enabled, and resetPosition and close bring the child back from code.
 */
package ua.lanlefen.commons.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

/**
 * A row whose top (last) child can be dragged sideways over the views beneath it; it slides back
 * when let go. Each step of a drag is reported to the drag listener.
 */
class DragLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnDragListener {
        fun onDragStart(layout: DragLayout)
        fun onDragMoved(layout: DragLayout, newLeft: Int, newTop: Int)
        fun onDragRelease(layout: DragLayout)
        fun onDragFling(layout: DragLayout, velocityX: Float, velocityY: Float)
        fun onDragCancel(layout: DragLayout)
        fun onDragEnd(layout: DragLayout)
    }

    private var dragListener: OnDragListener? = null
    private var swipeEnabled = true

    private val dragHelper: ViewDragHelper by lazy { ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        // Only the last child, the one drawn on top, can be captured; touches on the other
        // children never start a drag.
        override fun tryCaptureView(child: View, pointerId: Int) = child == getChildAt(childCount - 1)

        // Left is kept within -width..width, so in a 300 px wide layout a drag to 450 stops at
        // 300.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) = left.coerceIn(-width, width)

        // A nonzero range lets the helper treat horizontal moves as a drag even when they start on
        // clickable children.
        override fun getViewHorizontalDragRange(child: View) = width

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
            dragListener?.onDragStart(this@DragLayout)
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            dragListener?.onDragMoved(this@DragLayout, left, top)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            dragListener?.onDragRelease(this@DragLayout)
            // A fling is reported only when the helper measured some velocity; the child still
            // settles at 0 and does not follow the fling.
            if (xvel != 0f || yvel != 0f) dragListener?.onDragFling(this@DragLayout, xvel, yvel)
            // settleCapturedViewAt returns true while the child still has to move, and
            // computeScroll then drives the remaining frames.
            if (dragHelper.settleCapturedViewAt(0, releasedChild.top)) postInvalidateOnAnimation()
            else if (dragHelper.viewDragState != ViewDragHelper.STATE_IDLE) dragListener?.onDragEnd(this@DragLayout)
        }

        override fun onViewDragStateChanged(state: Int) {
            // Idle with the top child at left 0 means it has come back to rest; idle anywhere else
            // sends nothing.
            if (state == ViewDragHelper.STATE_IDLE && getChildAt(childCount - 1)?.left == 0) dragListener?.onDragEnd(this@DragLayout)
        }
    }) }

    fun setDragListener(listener: OnDragListener?) {
        dragListener = listener
    }

    /** Brings the dragged child back to rest, sliding when [animate]; [notifyListener] reports the end. */
    fun resetPosition(animate: Boolean, notifyListener: Boolean) {
        val child = getChildAt(childCount - 1) ?: return
        // Without animation, or when smoothSlideViewTo reports that no movement is needed, the
        // child is shifted by minus its left. For example, a left of 120 gets an offset of -120,
        // which puts it at 0 at once.
        if (animate && dragHelper.smoothSlideViewTo(child, 0, child.top)) postInvalidateOnAnimation()
        else child.offsetLeftAndRight(-child.left)
        // onDragEnd is sent at once, even while the slide is still animating.
        if (notifyListener) dragListener?.onDragEnd(this)
    }

    /** While disabled, touches go to the children and nothing is dragged. */
    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    /** Slides the dragged top child back to its place. */
    fun close() = resetPosition(animate = true, notifyListener = false)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnabled) return false
        // A cancel aborts the helper's drag and is reported before the helper sees the event.
        if (ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            dragHelper.cancel()
            dragListener?.onDragCancel(this)
        }
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!swipeEnabled) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        // Returning true keeps the gesture coming to this layout, so the helper receives every
        // move and the final up.
        return true
    }

    override fun computeScroll() {
        // Keeps requesting frames until the settle started by a release or by resetPosition is
        // finished.
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }
}
