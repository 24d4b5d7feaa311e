/*
 * Draws a detached header view above the first adapter item. getItemOffsets measures and lays out
 * the header and pushes item 0 down by its height, and onDraw paints the header into that gap. The
 * header therefore scrolls with item 0 and is only drawn while that item is attached.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State

class StickyHeaderDecoration(
    private val header: View
) : ItemDecoration() {

    // Measures the detached header against the screen size and lays it out at the origin
    private fun layoutHeader(view: View, parent: ViewGroup) {
        val (screenWidth, screenHeight) = view.resources.displayMetrics.run {
            widthPixels to heightPixels
        }
        // The screen size minus the parent's padding sets the limit, and the header's layoutParams
        // are read directly, so they must be set before the header is passed in.
        view.measure(
            ViewGroup.getChildMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                parent.paddingLeft + parent.paddingRight,
                view.layoutParams.width
            ),
            ViewGroup.getChildMeasureSpec(
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.EXACTLY),
                parent.paddingTop + parent.paddingBottom,
                view.layoutParams.height
            )
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
        // Layout happens here rather than in onDraw, so header.height is valid both for this
        // offset and for the later draw.
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            layoutHeader(header, parent)
            outRect.top = header.height
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildLayoutPosition(child)
            if (position == 0) {
                canvas.save()
                // Drawn in onDraw, beneath the children, with the header's bottom edge at item 0's
                // top.
                canvas.translate(0f, child.y - header.height)
                header.draw(canvas)
                canvas.restore()
            }
        }
    }
}
