/*
 * Connects an ItemTouchHelper to an OnItemMoveListener. A long press starts a horizontal drag,
 * each drag step is forwarded as a from/to position pair, and view holders implementing
 * ItemTouchViewHolder are told when they are picked up and when they are released.
 */
package app.gesture

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemMoveCallback(private val adapter: OnItemMoveListener) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Only the start and end drag directions are allowed, and the swipe flags are zero.
        val dragFlags = ItemTouchHelper.START or ItemTouchHelper.END
        return makeMovementFlags(dragFlags, 0)
    }

    override fun isLongPressDragEnabled() = true

    override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
    ): Boolean {
        val move = Move(viewHolder.adapterPosition, target.adapterPosition)
        // The listener's boolean decides whether ItemTouchHelper treats the item as moved to the
        // target position.
        return adapter.onMove(move.from, move.to)
    }

    // Swiping is not handled.
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is ItemTouchViewHolder) {
            viewHolder.onItemCleared()
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Selection is announced only for an active drag; the release arrives as ACTION_STATE_IDLE
        // and is handled in clearView instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder is ItemTouchViewHolder) {
                viewHolder.onItemSelected()
            }
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    private data class Move(val from: Int, val to: Int)
}
