/*
 * Draws a row of indicator dots over a RecyclerView, one per adapter item, with the dot for the
 * first visible item of a LinearLayoutManager in the active colour and radius. getItemOffsets pads
 * every item by verticalMargin on the side where the dots sit. On each draw, onDrawOver recomputes
 * the row's start point and baseline from the parent size, then paints the dots left to right with
 * one shared Paint whose colour is reset for each dot.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import app.util2.dpToPx

class DotIndicatorDecoration(
    private val activeDotColor: Int = Color.GRAY,
    private val inactiveDotColor: Int = Color.LTGRAY,
    private val activeDotRadius: Int = 3.dpToPx(),
    private val inactiveDotRadius: Int = 2.dpToPx(),
    private val dotPadding: Int = 6.dpToPx(),
    private val verticalMargin: Int = 30.dpToPx(),
    private val horizontalMargin: Int = 16.dpToPx(),
    private val verticalPosition: VerticalPosition = VerticalPosition.BOTTOM,
    private val horizontalPosition: HorizontalPosition = HorizontalPosition.CENTER
) : ItemDecoration() {

    enum class VerticalPosition {
        TOP, BOTTOM
    }

    enum class HorizontalPosition {
        START, CENTER, END
    }

    private val paint = Paint()

    // Last known first visible position; kept when the layout manager reports none
    private var currentPosition: Int? = null

    /**
     * START and END are inset by horizontalMargin, while CENTER ignores it. For example, a width
     * of 400 and an indicatorWidth of 90 give 155 for CENTER and 310 - horizontalMargin for END.
     */
    private fun computeHorizontalPosition(
        horizontalPosition: HorizontalPosition,
        parentWidth: Int,
        indicatorWidth: Int
    ): Float {
        return when (horizontalPosition) {
            HorizontalPosition.START -> horizontalMargin.toFloat()
            HorizontalPosition.CENTER -> (parentWidth - indicatorWidth) / 2f
            HorizontalPosition.END -> (parentWidth - indicatorWidth).toFloat() - horizontalMargin
        }
    }

    private fun computeVerticalPosition(verticalPosition: VerticalPosition, parentHeight: Int) =
        when (verticalPosition) {
            // The baseline sits three active radii from the chosen edge and does not depend on
            // verticalMargin, so a radius of 6 px gives y 18 for TOP and parentHeight - 18 for
            // BOTTOM.
            VerticalPosition.TOP -> activeDotRadius * 3f
            VerticalPosition.BOTTOM -> parentHeight - activeDotRadius * 3f
        }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        when (verticalPosition) {
            VerticalPosition.TOP -> {
                outRect.top = verticalMargin
            }

            VerticalPosition.BOTTOM -> {
                outRect.bottom = verticalMargin
            }
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val adapter = parent.adapter ?: return

        // Each dot takes one step of activeDotRadius + dotPadding whatever its state, so 5 items
        // with radius 6 and padding 12 measure 90.
        val indicatorWidth = (activeDotRadius + dotPadding) * adapter.itemCount
        var currentOffset = computeHorizontalPosition(horizontalPosition, parent.width, indicatorWidth)
        val positionY = computeVerticalPosition(verticalPosition, parent.height)
        (parent.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
            ?.takeIf { it != RecyclerView.NO_POSITION }
            ?.also { currentPosition = it }

        for (i in 0 until adapter.itemCount) {
            // Until a linear layout manager has reported a position, currentPosition is null and
            // every dot is drawn inactive.
            val (color, radius) = if (i == currentPosition) {
                activeDotColor to activeDotRadius
            } else {
                inactiveDotColor to inactiveDotRadius
            }
            paint.color = color
            canvas.drawCircle(currentOffset, positionY, radius.toFloat(), paint)
            currentOffset += (activeDotRadius + dotPadding).toFloat()
        }
    }
}
