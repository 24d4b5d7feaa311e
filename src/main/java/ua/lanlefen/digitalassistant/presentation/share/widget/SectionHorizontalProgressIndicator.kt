/*
 * Draws a horizontal progress line with round section markers, used as a stepped rating bar.
 * Progress and maximum live in two backing fields, and their setters shape the values: the maximum
 * gets the selection radius added and progress is capped at that maximum. Any setter that changes
 * something invalidates, and onDraw recomputes the line bounds on each pass. getPointForProgress
 * reads those bounds, so a caller only gets useful positions after the view has drawn. Paints,
 * progress and sections are saved to and restored from a bundle so the view survives recreation.
 */
package ua.lanlefen.digitalassistant.presentation.share.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt

import app.ui.extensions.toDp

import ua.lanlefen.digitalassistant.R

class SectionHorizontalProgressIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Filled in onDraw; all zero until the first draw, so getPointForProgress returns x 0 before
     * that.
     */
    private val bounds: RectF = RectF()
    /**
     * Progress values of the markers; public so callers can clear it, and addSections only
     * appends.
     */
    val sections: MutableList<Int> = mutableListOf()
    private val finishedPaint: Paint
    private val unfinishedPaint: Paint
    private val markerPaint: Paint

    private var currentProgress: Int = 0
    private var currentMaxProgress: Int = 10

    var progress: Int
        get() = currentProgress
        set(value) {
            if (value == currentProgress) return
            // Only the upper end is capped: with a maximum of 108, setting 150 stores 108, while
            // negative values pass through unchanged.
            currentProgress = if (value > maxProgress) maxProgress else value
            invalidate()
        }

    var maxProgress: Int
        get() = currentMaxProgress
        set(value) {
            // The check compares the requested value with the stored one, which already includes
            // the radius.
            if (value == currentMaxProgress) return
            // The selection radius is added on top of the requested maximum.
            currentMaxProgress = value + selectionRadius.toInt()
            invalidate()
        }

    var selectionRadius: Float = DEFAULT_RADIUS.toFloat()
        set(value) {
            if (value == field) return
            field = value
            invalidate()
        }

    var finishedStrokeColor: Int
        get() = finishedPaint.color
        set(value) {
            finishedPaint.color = value
            invalidate()
        }

    var unfinishedStrokeColor: Int
        get() = unfinishedPaint.color
        set(value) {
            unfinishedPaint.color = value
            invalidate()
        }

    var strokeWidth: Float
        get() = finishedPaint.strokeWidth
        set(value) {
            finishedPaint.strokeWidth = value
            unfinishedPaint.strokeWidth = value
            invalidate()
        }

    init {
        finishedPaint = Paint().apply {
            color = DEFAULT_FINISHED_COLOR
            strokeWidth = LINE_STROKE_WIDTH.toFloat()
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
        unfinishedPaint = Paint().apply {
            color = DEFAULT_UNFINISHED_COLOR
            strokeWidth = LINE_STROKE_WIDTH.toFloat()
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }
        markerPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        readAttributes(context, attrs, 0, 0)
    }

    private fun readAttributes(
        context: Context,
        attrs: AttributeSet?, defStyleAttr: Int,
        defStyleRes: Int
    ) {
        context.obtainStyledAttributes(
            attrs, R.styleable.SectionHorizontalProgressIndicator,
            defStyleAttr, defStyleRes
        ).apply {
            try {
                // Backing fields are written directly here, so the XML maximum is kept as given,
                // without the radius added by the setter, and progress is not capped.
                currentProgress = getInt(R.styleable.SectionHorizontalProgressIndicator_progress, 0)
                currentMaxProgress =
                    getInt(
                        R.styleable.SectionHorizontalProgressIndicator_max_progress,
                        10
                    )
                finishedPaint.color = getColor(
                    R.styleable.SectionHorizontalProgressIndicator_finished_color,
                    DEFAULT_FINISHED_COLOR
                )
                unfinishedPaint.color =
                    getColor(
                        R.styleable.SectionHorizontalProgressIndicator_unfinished_color,
                        DEFAULT_UNFINISHED_COLOR
                    )
                // These go through their setters, which also invalidate.
                selectionRadius = getDimensionPixelSize(
                    R.styleable.SectionHorizontalProgressIndicator_selection_radius,
                    DEFAULT_RADIUS
                ).toFloat()
                strokeWidth = getDimensionPixelSize(
                    R.styleable.SectionHorizontalProgressIndicator_stroke_width,
                    DEFAULT_RADIUS
                ).toFloat()
            } finally {
                recycle()
            }
        }
    }

    /**
     * Appends without clearing, so adding the same list twice draws duplicate markers.
     */
    fun addSections(progresses: List<Int>) {
        sections += progresses
        invalidate()
    }

    fun getPointForProgress(progress: Int): PointF {
        // The x position is scaled against bounds.right from x 0, ignoring bounds.left: with right
        // 300 and maximum 108, progress 54 lands at x 150. The y position is the line's centre, so
        // markers sit centred on the line.
        return PointF(bounds.right * (progress / maxProgress.toFloat()), bounds.top)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Shifts the line down so that markers of the selection radius fit above it. With radius 8
        // and stroke 4, startY is 6 and the line runs at y 8, so a marker's top touches y 0.
        val startY = Math.max(selectionRadius - strokeWidth / 2, 0f)
        // Top and bottom are equal, giving a flat line; the stroke-half insets keep the round caps
        // inside the view.
        bounds.set(
            strokeWidth / 2,
            strokeWidth / 2 + startY,
            width - strokeWidth / 2,
            startY + strokeWidth / 2
        )

        canvas.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, unfinishedPaint)
        if (maxProgress > 0 && progress > 0) {
            // This scales the same way as getPointForProgress, so the finished part ends exactly
            // at a marker whose value equals the progress.
            val progressWidth = bounds.right * progress / maxProgress
            canvas.drawLine(
                bounds.left,
                bounds.top,
                progressWidth,
                bounds.bottom,
                finishedPaint
            )
        }
        sections.forEach {
            // A marker counts as reached when its value is at or below the current progress.
            markerPaint.color = if (it <= progress) finishedStrokeColor else unfinishedStrokeColor
            val point = getPointForProgress(it)
            canvas.drawCircle(point.x, point.y, selectionRadius, markerPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width: Int = measuredWidth
        val height: Int = measuredHeight

        var finalWidth: Int = width
        var finalHeight: Int = height

        // Tall enough for the thicker of the stroke and a full marker: stroke 4 and radius 8 give
        // 16.
        val desiredHeight: Int = strokeWidth.coerceAtLeast(selectionRadius * 2).toInt()

        // Only dimensions set to wrap_content are replaced; other sizes keep what super.onMeasure
        // set.
        if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT &&
            layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT
        ) {
            finalWidth = DEFAULT_WIDTH
            finalHeight = desiredHeight
        } else if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            finalWidth = DEFAULT_WIDTH
        } else if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            finalHeight = desiredHeight
        } else {
            return
        }

        setMeasuredDimension(finalWidth, finalHeight)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().also {
            it.putParcelable(
                "ua.lanlefen.digitalassistant.bundles.root",
                super.onSaveInstanceState()
            )
            it.putInt(
                "ua.lanlefen.digitalassistant.bundles.finished_color",
                finishedStrokeColor
            )
            it.putInt(
                "ua.lanlefen.digitalassistant.bundles.unfinished_color",
                unfinishedStrokeColor
            )
            it.putInt(
                "ua.lanlefen.digitalassistant.bundles.max_progress",
                maxProgress
            )
            it.putInt("ua.lanlefen.digitalassistant.bundles.progress", progress)
            it.putFloat(
                "ua.lanlefen.digitalassistant.bundles.selection_radius",
                selectionRadius
            )
            it.putFloat("ua.lanlefen.digitalassistant.bundles.stroke_width", strokeWidth)
            it.putIntArray(
                "ua.lanlefen.digitalassistant.bundles.sections",
                sections.toIntArray()
            )
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is Bundle) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.getParcelable("ua.lanlefen.digitalassistant.bundles.root"))
        finishedStrokeColor = state.getInt("ua.lanlefen.digitalassistant.bundles.finished_color")
        unfinishedStrokeColor =
            state.getInt("ua.lanlefen.digitalassistant.bundles.unfinished_color")
        // Written to the field rather than the setter, since the saved maximum already includes
        // the radius and must not get it added again; it is set before progress so that the cap
        // uses the restored maximum.
        currentMaxProgress = state.getInt("ua.lanlefen.digitalassistant.bundles.max_progress")
        progress = state.getInt("ua.lanlefen.digitalassistant.bundles.progress")
        selectionRadius = state.getFloat("ua.lanlefen.digitalassistant.bundles.selection_radius")
        strokeWidth = state.getFloat("ua.lanlefen.digitalassistant.bundles.stroke_width")
        // Appends to whatever sections the view already holds.
        addSections(
            state.getIntArray("ua.lanlefen.digitalassistant.bundles.sections")
                ?.toList()
                ?: emptyList()
        )
    }

    companion object {

        @Deprecated("Non optimized solution.")
        private val DEFAULT_WIDTH = 50.toDp()

        @Deprecated("Non optimized solution.")
        private val LINE_STROKE_WIDTH = 4.toDp()

        @Deprecated("Non optimized solution.")
        private val DEFAULT_RADIUS = 4.toDp()

        @ColorInt
        private const val DEFAULT_FINISHED_COLOR: Int = Color.GREEN

        @ColorInt
        private const val DEFAULT_UNFINISHED_COLOR: Int = Color.GRAY
    }
}
