package scanner2

import android.graphics.RectF

class FocusRegion {
    private companion object

    // Square region centered vertically, inset horizontally by 10% of the frame width on each side.
    fun setFocusRect(outRect: RectF, frameWidth: Int, frameHeight: Int) {
        val padding = 0.1f * frameWidth
        val left = padding
        val right = frameWidth - padding
        // The square's side equals the inset width: a 1280x720 frame gives side 1024, top -152 and
        // bottom 872, which lie outside the frame.
        val top = (frameHeight - (right - left)) / 2f
        val bottom = frameHeight - top

        outRect.set(left, top, right, bottom)
    }
}
