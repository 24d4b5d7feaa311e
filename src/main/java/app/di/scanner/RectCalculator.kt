/*
 * Fits a centred square into a view, with a 10% horizontal margin on each side.
 */
package app.di.scanner

import android.graphics.RectF

class RectCalculator {

    private companion object

    /**
     * With width 1000 and height 2000, the inset is 100 and the side is 800, so the rect is (100,
     * 600, 900, 1400).
     */
    fun setCenteredInset(rectF: RectF, width: Int, height: Int) {
        val inset = width * 0.1f
        val right = width - inset
        val rectSize = right - inset
        val insetVertical = (height - rectSize) / 2

        rectF.set(inset, insetVertical, right, height - insetVertical)
    }
}
