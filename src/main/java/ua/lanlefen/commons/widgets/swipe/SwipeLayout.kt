package ua.lanlefen.commons.widgets.swipe

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs
import swipe.SwipeListener

/**
 * A row whose top child follows a horizontal drag. A drag past a third of the width is a swipe
 * (onSwipe), a shorter one is cancelled; either way the child slides back (close).
 */
class SwipeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var listener: SwipeListener? = null
    private var swipeEnabled = true
    private var downX = 0f
    private var dragging = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    fun setOnSwipeListener(listener: SwipeListener?) {
        this.listener = listener
    }

    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    /** Moves the top child to the given horizontal offset (0 = closed). */
    fun setOffset(offset: Int) {
        getChildAt(childCount - 1)?.translationX = offset.toFloat()
    }

    fun close() = setOffset(0)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_MOVE -> if (swipeEnabled && abs(event.x - downX) > touchSlop) {
                dragging = true
                listener?.onSwipeStart(this, event.x < downX)
                return true
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!dragging) return super.onTouchEvent(event)
        val dx = event.x - downX
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> setOffset(dx.toInt())
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                if (event.actionMasked == MotionEvent.ACTION_UP && abs(dx) > width / 3f) {
                    listener?.onSwipe(this, dx < 0)
                    listener?.onSwipeEnd(this, dx < 0)
                } else {
                    listener?.onSwipeCancel(this, dx < 0)
                }
                close()
            }
        }
        return true
    }
}
