/*
 * Dims everything outside a rounded rectangle. On each draw it passes maskRect and the current
 * width and height to FocusRegion.setFocusRect, then builds a rounded-rect path with a 16-pixel
 * corner radius. It inverts the path's fill, clips the canvas to it and paints the scan_mask
 * color.
 */
package ua.lanlefen.scan.screens

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import scan.R
import scanner2.FocusRegion

class ScannerMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private var maskState = 0
    private val maskPath = Path()
    private val maskBorderPaint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
        }
    }
    private val maskRect = RectF()
    private val maskHelper = FocusRegion()

    init {
        maskBorderPaint.apply {
            color = Color.TRANSPARENT
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        maskHelper.setFocusRect(maskRect, width, height)
        maskPath.reset()
        maskPath.addRoundRect(
            maskRect,
            16.0f,
            16.0f,
            Path.Direction.CW
        )
        // INVERSE_EVEN_ODD makes the path cover everything outside the rectangle, so the later
        // clip and drawColor leave the window itself unpainted.
        maskPath.fillType = Path.FillType.INVERSE_EVEN_ODD
        canvas.drawPath(maskPath, maskBorderPaint)
        canvas.clipPath(maskPath)
        canvas.drawColor(ContextCompat.getColor(context, R.color.scan_mask))
    }

    fun setup(state: Int) {
        maskState = state
    }

}
