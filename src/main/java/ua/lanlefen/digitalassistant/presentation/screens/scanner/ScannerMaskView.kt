/*
 * Draws a dimmed overlay with a rounded-rectangle window cut out of it, used as a mask in the
 * scanner screen. On every draw, the calculator sets the window rectangle from the view's current
 * width and height. The path is then rebuilt around that window with an inverse fill, and the
 * canvas is clipped to it before the translucent colour is painted. As a result, only the area
 * outside the window is darkened.
 */
package ua.lanlefen.digitalassistant.presentation.screens.scanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.di.scanner.RectCalculator
import ua.lanlefen.digitalassistant.R

class ScannerMaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : View(context, attrs, defStyleAttr, defStyleRes) {

    private val maskPath = Path()
    private val maskBorderPaint by lazy { Paint() }
    private val maskRect = RectF()
    private val rectHelper = RectCalculator()

    private var maskMode: Int = 0

    init {
        maskBorderPaint.apply {
            color = Color.TRANSPARENT
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rectHelper.setCenteredInset(maskRect, width, height)
        // The path is reset first so each draw starts from an empty path instead of adding another
        // rectangle.
        maskPath.reset()
        maskPath.addRoundRect(maskRect, MaskViewDefaults.RADIUS, MaskViewDefaults.RADIUS, Path.Direction.CW)
        // With the inverse even-odd fill, the path covers everything outside the rounded
        // rectangle, so the clip keeps the tint out of the window.
        maskPath.fillType = Path.FillType.INVERSE_EVEN_ODD
        canvas.drawPath(maskPath, maskBorderPaint)
        canvas.clipPath(maskPath)
        canvas.drawColor(ContextCompat.getColor(context, R.color.black_transparent_60))
    }

    fun setup(mode: Int) {
        maskMode = mode
    }

    private companion object MaskViewDefaults {
        const val RADIUS = 16f
    }
}
