package ua.lanlefen.digitalassistant.presentation.share.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.ui.extensions.toDp
import kotlin.math.max
import resources.Styleable

/**
 * Draws a filled half circle, or, when [inverse] is set, fills the area around it.
 */
class ArcView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * The orientation of the view.
     *
     *
     * [.TOP] creates a downward curve (top is concave down), and
     * [.BOTTOM] creates an upward curve (top is concave up).
     */
    enum class Orientation {
        /**
         * The ordinal is what the layout attribute and the saved state store, so reordering these
         * entries changes the meaning of existing values.
         */
        TOP,
        BOTTOM
    }

    private val arcBounds: RectF = RectF()

    var inverse: Boolean = false
        set(value) {
            if (value != field) {
                field = value
                invalidate()
            }
        }

    /**
     * The radius of the arc, in pixels.
     */
    var radius: Float = defaultRadius.toFloat()
        set(value) {
            if (value != field) {
                field = value
                invalidate()
            }
        }

    /**
     * The orientation of the view.
     *
     *
     * [.TOP] creates a downward curve (top is concave down), and
     * [.BOTTOM] creates an upward curve (top is concave up).
     */
    var orientation: Orientation = defaultOrientation
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var color: Int
        get() {
            return paint.color
        }
        set(value) {
            // Unlike the other setters this redraws even when the colour is unchanged; the value
            // is held only by paint.
            paint.color = value
            invalidate()
        }

    // Allocated on the first inverse draw, then reused for later frames.
    private val inversePath: Path by lazy { Path() }
    private val paint: Paint = Paint().apply {
        color = Color.BLACK
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private fun applyAttributes(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        val typedArray = context.obtainStyledAttributes(attrs, Styleable.ArcView, defStyleAttr, defStyleRes)
        // Attribute indices: 0 color, 1 orientation, 2 radius, 3 inverse.
        try {
            // The dimension is rounded to whole pixels before it becomes the float radius.
            radius = typedArray.getDimensionPixelSize(2, defaultRadius).toFloat()
            paint.color = typedArray.getColor(0, Color.BLACK)
            val orientationIndex = typedArray.getInt(1, defaultOrientation.ordinal)
            // An attribute value outside the enum's ordinals throws here.
            orientation = Orientation.values()[orientationIndex]
            inverse = typedArray.getBoolean(3, false)
        } finally {
            typedArray.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Build the enclosing rectangle within which we draw the arc. It is centered
        // horizontally and is twice the radius wide and high.
        val halfWidth = width / 2.0f
        // Sets left, top, right and bottom; with width 100 and radius 14 this gives 36, 0, 64, 28.
        arcBounds[halfWidth - radius, radius - radius, halfWidth + radius] = radius + radius
        // The Arc is drawn relative to the origin, so we offset it vertically, based
        // on our orientation and radius.
        when (orientation) {
            Orientation.TOP -> arcBounds.offset(0f, 0f)
            // Moves the centre to y = min(0, height - radius), so when radius exceeds height the
            // lower half ends at the view's bottom: radius 14 and height 10 give an offset of -18
            // and a half spanning -4 to 10.
            Orientation.BOTTOM -> arcBounds.offset(0f, -radius - max(radius - height, 0f))
        }

        // The Arc always spans 180 degrees; the start angle selects the upper or
        // the lower half of the circle.
        val start = when (orientation) {
            Orientation.TOP -> 180f
            Orientation.BOTTOM -> 0f
        }
        val sweep = 180f
        if (inverse) {
            // The path is reused, so it must be cleared or earlier arcs would accumulate.
            inversePath.reset()
            inversePath.addArc(arcBounds, start, sweep)
            // Filling closes the open arc with its chord; the inverse fill type then covers
            // everything outside that half disc.
            inversePath.fillType = Path.FillType.INVERSE_EVEN_ODD
            canvas.drawPath(inversePath, paint)
            canvas.clipPath(inversePath)
            canvas.drawColor(paint.color)
        } else {
            // With useCenter false and a FILL paint, the area between the arc and its chord is
            // filled, giving a half disc.
            canvas.drawArc(arcBounds, start, sweep, false, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only wrapped dimensions are replaced; exact or match-parent sizes keep what super
        // measured. Radius 14 gives 28 by 14 when both wrap.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A wrapped dimension is twice the radius wide and one radius high.
        val width = (radius * 2).toInt()
        val height = radius.toInt()
        val layoutParams = layoutParams
        if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(width, height)
        } else if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(width, measuredHeight)
        } else if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(measuredWidth, height)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            super.onRestoreInstanceState(state.getParcelable(PARCELABLE_STATE_VALUE_KEY))
            radius = state.getFloat(PARCELABLE_RADIUS_VALUE_KEY)
            color = state.getInt(PARCELABLE_COLOR_VALUE_KEY)
            orientation = Orientation.values()[state.getInt(PARCELABLE_ORIENTATION_VALUE_KEY)]
            inverse = state.getBoolean(PARCELABLE_INVERSE_VALUE_KEY)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            putParcelable(PARCELABLE_STATE_VALUE_KEY, super.onSaveInstanceState())
            putFloat(PARCELABLE_RADIUS_VALUE_KEY, radius)
            putInt(PARCELABLE_COLOR_VALUE_KEY, color)
            putInt(PARCELABLE_ORIENTATION_VALUE_KEY, orientation.ordinal)
            putBoolean(PARCELABLE_INVERSE_VALUE_KEY, inverse)
        }
    }

    private companion object {
        private const val PARCELABLE_STATE_VALUE_KEY = "ua.lanlefen.digitalassistant.bundles.root"
        private const val PARCELABLE_ORIENTATION_VALUE_KEY = "ua.lanlefen.digitalassistant.bundles.orientation_index"
        private const val PARCELABLE_COLOR_VALUE_KEY = "ua.lanlefen.digitalassistant.bundles.color"
        private const val PARCELABLE_RADIUS_VALUE_KEY = "ua.lanlefen.digitalassistant.bundles.radius"
        private const val PARCELABLE_INVERSE_VALUE_KEY = "ua.lanlefen.digitalassistant.bundles.inverse"
        private val defaultRadius: Int = 14.toDp()
        private val defaultOrientation: Orientation = Orientation.TOP
    }

    // Must stay after the property declarations: initialisers run in order, and applyAttributes
    // uses paint, which is not yet set above its declaration.
    init {
        applyAttributes(context, attrs, 0, 0)
    }
}
