/*
 * Draws a grey track with a blue selected segment and two thumbs, mapping values from rangeFrom to
 * rangeTo linearly onto the width between the thumb radii. A touch down picks the nearer thumb.
 * Each move updates selectedFrom or selectedTo as unsnapped floats that never cross, and reports
 * raw and step-snapped values to the real-time listener. Up or cancel reports the final pair to
 * the post listener. setRange resets the selection to the full range, and setSelectedRange clamps
 * the given pair into it.
 */
package ua.lanlefen.commons.widgets.rangeSeekBar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A bar with two thumbs that selects a sub-range of [setRange]'s range, snapped to its step.
 * The real-time listener hears every move, the post listener only the value at the end of a drag.
 */
class RangeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface PostListener {
        fun onRawValuesChanged(minValue: Float, maxValue: Float)
        fun onValuesChanged(minValue: Int, maxValue: Int)
    }

    interface RealTimeListener {
        fun onRawValuesChanged(minValue: Float, maxValue: Float)
        fun onValuesChanged(minValue: Int, maxValue: Int)
    }

    private var rangeFrom = 0
    private var rangeTo = 100
    private var step = 1
    private var selectedFrom = 0f
    private var selectedTo = 100f
    private var draggedThumb = 0 // 0 none, 1 min, 2 max
    private var postListener: PostListener? = null
    private var realTimeListener: RealTimeListener? = null

    private val density = resources.displayMetrics.density
    private val thumbRadius = 10 * density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY; strokeWidth = 4 * density }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x1E, 0x6F, 0xD9); strokeWidth = 4 * density }

    fun setRange(from: Int, to: Int, step: Int) {
        rangeFrom = from
        // A to below from collapses the range to the single value from. A step below 1 becomes 1,
        // so snap always divides by a positive step.
        rangeTo = maxOf(from, to)
        this.step = maxOf(1, step)
        selectedFrom = rangeFrom.toFloat()
        selectedTo = rangeTo.toFloat()
        invalidate()
    }

    fun setSelectedRange(from: Int, to: Int) {
        selectedFrom = from.coerceIn(rangeFrom, rangeTo).toFloat()
        // The upper end is clamped to at least the lower one; for example, range 0..100 given (70,
        // 40) selects 70..70.
        selectedTo = to.coerceIn(selectedFrom.toInt(), rangeTo).toFloat()
        invalidate()
    }

    fun setListenerPost(listener: PostListener?) {
        postListener = listener
    }

    fun setListenerRealTime(listener: RealTimeListener?) {
        realTimeListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height asks for the thumb diameter plus vertical padding; the width takes whatever
        // the parent offers.
        val height = (thumbRadius * 2 + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    private fun left() = paddingLeft + thumbRadius

    private fun right() = width - paddingRight - thumbRadius

    private fun xOf(value: Float): Float {
        // A zero-width range places every value at the left end instead of dividing by zero.
        val span = (rangeTo - rangeFrom).takeIf { it > 0 } ?: return left()
        return left() + (value - rangeFrom) / span * (right() - left())
    }

    private fun valueOf(x: Float): Float {
        // Touches outside the track are clamped to its ends, so an x left of left() reads as
        // rangeFrom.
        val fraction = ((x - left()) / (right() - left())).coerceIn(0f, 1f)
        return rangeFrom + fraction * (rangeTo - rangeFrom)
    }

    private fun snap(value: Float): Int =
        (rangeFrom + ((value - rangeFrom) / step).roundToInt() * step).coerceIn(rangeFrom, rangeTo)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = height / 2f
        canvas.drawLine(left(), y, right(), y, linePaint)
        canvas.drawLine(xOf(selectedFrom), y, xOf(selectedTo), y, selectedPaint)
        canvas.drawCircle(xOf(selectedFrom), y, thumbRadius, selectedPaint)
        canvas.drawCircle(xOf(selectedTo), y, thumbRadius, selectedPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Ties go to the min thumb, so when both thumbs are at the same x the first pick
                // is 1; moveTo then reassigns that case by direction.
                draggedThumb = if (abs(event.x - xOf(selectedFrom)) <= abs(event.x - xOf(selectedTo))) 1 else 2
                // Keeps scrolling parents from taking over the gesture once a thumb is held.
                parent?.requestDisallowInterceptTouchEvent(true)
                moveTo(event.x)
            }
            MotionEvent.ACTION_MOVE -> moveTo(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Only a gesture that began with a down on this view reports, and only once,
                // because the thumb is cleared right after.
                if (draggedThumb != 0) {
                    postListener?.onRawValuesChanged(selectedFrom, selectedTo)
                    postListener?.onValuesChanged(snap(selectedFrom), snap(selectedTo))
                }
                draggedThumb = 0
            }
        }
        return true
    }

    private fun moveTo(x: Float) {
        val value = valueOf(x)
        // When the thumbs meet, the side of the touch decides: beyond them moves the max thumb,
        // otherwise the min thumb, so they can part again in either direction.
        if (selectedFrom == selectedTo) draggedThumb = if (value > selectedTo) 2 else 1
        // Each thumb stops at the other; for example, dragging min past a max of 60 leaves both at
        // 60.
        if (draggedThumb == 1) selectedFrom = minOf(value, selectedTo) else selectedTo = maxOf(value, selectedFrom)
        realTimeListener?.onRawValuesChanged(selectedFrom, selectedTo)
        realTimeListener?.onValuesChanged(snap(selectedFrom), snap(selectedTo))
        invalidate()
    }
}
