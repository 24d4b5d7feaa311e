/*
 * Adds extra space before the first item and after the last item of a linear list, along its
 * orientation, and leaves every other item untouched.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State

class EdgeSpacingDecoration(
    private val startOffset: Int = 0,
    private val endOffset: Int = 0,
) : ItemDecoration() {

    constructor(offset: Int) : this(offset, offset)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = parent.adapter?.itemCount ?: 0
        val position = parent.getChildLayoutPosition(view)

        // A one-item list passes both tests, but the position == 0 branch wins, so that item gets
        // only startOffset. A layout manager not derived from LinearLayoutManager throws, but only
        // when an edge item is measured.
        if (position == 0 || position == itemCount - 1) {
            when (val layoutManager = parent.layoutManager) {
                is LinearLayoutManager -> when (layoutManager.orientation) {
                    LinearLayoutManager.HORIZONTAL ->
                        if (position == 0) outRect.left = startOffset else outRect.right = endOffset

                    LinearLayoutManager.VERTICAL ->
                        if (position == 0) outRect.top = startOffset else outRect.bottom = endOffset
                }

                else -> throw RuntimeException("Unknown type layout manager: $layoutManager")
            }
        }
    }
}
