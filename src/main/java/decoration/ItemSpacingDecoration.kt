/*
 * Spaces the items of a linear list so that neighbours are separated by afterOffset +
 * beforeOffset, while the outer edges of the first and last items get no space.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import androidx.recyclerview.widget.RecyclerView.State

class ItemSpacingDecoration(
    private val beforeOffset: Int = 0,
    private val afterOffset: Int = 0,
) : ItemDecoration() {

    /**
     * For example, an offset of 8 gives 16 between each pair of items and 0 at both ends.
     */
    constructor(offset: Int) : this(offset, offset)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = parent.adapter?.itemCount ?: 0
        val position = parent.getChildLayoutPosition(view)

        // The layout-manager check runs for every item, so a layout manager not derived from
        // LinearLayoutManager throws on the first offset request.
        when (val layoutManager = parent.layoutManager) {
            is LinearLayoutManager -> when (layoutManager.orientation) {
                LinearLayoutManager.HORIZONTAL -> {
                    // The first item gets only afterOffset and the last only beforeOffset. A
                    // single item is position 0, so it gets afterOffset alone. Horizontal lists
                    // use left and right, vertical lists use top and bottom.
                    when (position) {
                        0 -> outRect.right = afterOffset
                        itemCount - 1 -> outRect.left = beforeOffset
                        else -> {
                            outRect.left = beforeOffset
                            outRect.right = afterOffset
                        }
                    }
                }

                LinearLayoutManager.VERTICAL -> {
                    when (position) {
                        0 -> outRect.bottom = afterOffset
                        itemCount - 1 -> outRect.top = beforeOffset
                        else -> {
                            outRect.top = beforeOffset
                            outRect.bottom = afterOffset
                        }
                    }
                }

                else -> throw RuntimeException("Unknown type layout manager: $layoutManager")
            }
        }
    }
}
