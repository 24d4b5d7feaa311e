/*
 * A drawing pad that records a finger-drawn signature as two paths. Strokes go into a stroked line
 * path, and every touch-down adds a filled dot, so a single tap still leaves a mark. The hasImage
 * flag tracks whether anything has been drawn and reports changes through onSigned, and clear()
 * empties everything. Both paths survive recreation because SavedPath logs each operation as four
 * floats and replays them on restore. getSignatureBitmap renders the current content into a
 * bitmap.
 */
package ua.lanlefen.digitalassistant.presentation.screens.signature

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class SignatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttrs, defStyleRes) {

    /**
     * Called with true after the first mark and with false after clear(). The setter fires only
     * when the value changes, so a stream of move events calls it once.
     */
    var onSigned: ((Boolean) -> Unit)? = null
    private var hasImage: Boolean = false
        set(value) {
            if (value != field) {
                field = value
                onSigned?.invoke(value)
            }
        }

    /**
     * A var because onRestoreInstanceState replaces both paths.
     */
    private var linePath = SavedPath()
    private var dotPath = SavedPath()

    companion object {
        private const val LINE_WIDTH = 8f
        // Half the stroke width, so a dot matches the line thickness: 8 gives a radius of 4.
        private const val DOT_RADIUS = LINE_WIDTH / 2f
        private const val ROOT = ".bundles.root"
        private const val LINE_PATH_TAG = ".bundle.line_path"
        private const val DOT_PATH_TAG = ".bundle.dot_path"
        private const val HAS_IMAGE_TAG = ".bundle.has_image"
    }

    /**
     * Reset also empties each path's recorded operations, so the next saved state is empty too.
     */
    fun clear() {
        linePath.reset()
        dotPath.reset()
        invalidate()
        hasImage = false
    }

    /**
     * The view must be laid out with a non-zero size, because createBitmap rejects zero
     * dimensions. draw() runs onDraw, so the bitmap holds the background plus both paths.
     */
    fun getSignatureBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))

        return bitmap
    }

    private val strokePaint = Paint().apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = LINE_WIDTH
    }

    private val fillPaint = Paint().apply {
        color = Color.BLACK
        style = Paint.Style.FILL
    }

    /**
     * Dots are drawn first, so the line strokes sit on top of them.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(dotPath, fillPaint)
        canvas.drawPath(linePath, strokePaint)
    }

    /**
     * Only the Bundle built by onSaveInstanceState is unpacked, with the View's own state nested
     * under ROOT. A missing path keeps the current one. Restoring hasImage can fire onSigned,
     * which re-enables the activity's buttons.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            super.onRestoreInstanceState(state.getParcelable(ROOT))

            state.getParcelable<SavedPath>(LINE_PATH_TAG)?.let {
                linePath = it
            }

            state.getParcelable<SavedPath>(DOT_PATH_TAG)?.let {
                dotPath = it
            }

            hasImage = state.getBoolean(HAS_IMAGE_TAG)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val state = Bundle()

        state.putParcelable(ROOT, super.onSaveInstanceState())
        state.putParcelable(LINE_PATH_TAG, linePath)
        state.putParcelable(DOT_PATH_TAG, dotPath)
        state.putBoolean(HAS_IMAGE_TAG, hasImage)

        return state
    }

    /**
     * A Path cannot be parcelled by itself, so this subclass logs each moveTo, lineTo and
     * addCircle as it is applied.
     */
    private class SavedPath : android.graphics.Path(), Parcelable {
        // Each recorded operation is four floats: code, x, y, radius.
        private val ops = ArrayList<Float>()

        private fun record(code: Float, x: Float, y: Float, r: Float) {
            ops.add(code); ops.add(x); ops.add(y); ops.add(r)
        }

        override fun moveTo(x: Float, y: Float) {
            super.moveTo(x, y)
            // Codes are 0 for move, 1 for line, 2 for a clockwise circle and 3 for a
            // counter-clockwise circle. The radius is 0 for anything that is not a circle.
            record(0f, x, y, 0f)
        }

        override fun lineTo(x: Float, y: Float) {
            super.lineTo(x, y)
            record(1f, x, y, 0f)
        }

        override fun addCircle(x: Float, y: Float, radius: Float, dir: Path.Direction) {
            super.addCircle(x, y, radius, dir)
            record(if (dir == Path.Direction.CW) 2f else 3f, x, y, radius)
        }

        /**
         * Clearing the log keeps the parcel in step with the emptied path.
         */
        override fun reset() {
            super.reset()
            ops.clear()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes the recorded operations. createFromParcel replays them into a new path.
            dest.writeFloatArray(ops.toFloatArray())
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedPath> {
                override fun createFromParcel(source: Parcel): SavedPath {
                    // A null array yields an empty path.
                    val data = source.createFloatArray() ?: FloatArray(0)
                    val path = SavedPath()
                    var i = 0
                    // Only whole groups of four are read. For size 8 the loop runs at i=0 and i=4,
                    // then stops at 8, and a trailing partial group is ignored.
                    while (i + 3 < data.size) {
                        // Replaying through the overridden methods records the operations again,
                        // so a restored path can be saved again. Any code other than 0, 1 or 2 is
                        // replayed as a counter-clockwise circle.
                        when (data[i]) {
                            0f -> path.moveTo(data[i + 1], data[i + 2])
                            1f -> path.lineTo(data[i + 1], data[i + 2])
                            2f -> path.addCircle(data[i + 1], data[i + 2], data[i + 3], Path.Direction.CW)
                            else -> path.addCircle(data[i + 1], data[i + 2], data[i + 3], Path.Direction.CCW)
                        }
                        i += 4
                    }
                    return path
                }

                override fun newArray(size: Int): Array<SavedPath?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled pad still consumes touches but draws nothing, which freezes it while a save
        // is in progress.
        if (!isEnabled) return true

        when (event.action) {
            // Starts a new subpath at the touch point and stamps a dot there.
            MotionEvent.ACTION_DOWN -> {
                linePath.moveTo(event.x, event.y)
                dotPath.addCircle(event.x, event.y, DOT_RADIUS, Path.Direction.CW)
                invalidate()

                hasImage = true
            }

            MotionEvent.ACTION_MOVE -> {
                linePath.lineTo(event.x, event.y)
                invalidate()

                hasImage = true
            }
        }

        // Returning true for every event, including the down event, keeps the rest of the gesture
        // coming to this view.
        return true
    }
}
