/*
 * RecyclerView helpers for centring a chosen item and hiding the keyboard when the user starts to
 * drag.
 */
package app.ui.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.saledetail.SaleIconAdapter
import ua.lanlefen.digitalassistant.presentation.share.widget.layoutManager.CircularLayoutManager

fun RecyclerView.centerItem(position: Int, offset: Int) {
    (adapter as? SaleIconAdapter)?.setSelectedPosition(position)
    // The cast gives null when the layout manager is not a CircularLayoutManager, and then no
    // scroll takes place.
    val layoutManager: LinearLayoutManager? = (this.layoutManager as? CircularLayoutManager)
    // The offset is subtracted from half the view width; with width 1080 and offset 100, the item
    // starts 440 px from the left edge.
    layoutManager?.scrollToPositionWithOffset(position, width / 2 - offset)

    adapter?.notifyDataSetChanged()
}

fun RecyclerView.hideKeyboardOnScroll() {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {

        // Makes sure the keyboard is hidden only once per drag, until scrolling becomes idle
        // again.
        private var hidden = false

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when(newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    if (!hidden) {
                        rootView.hideKeyboardFromView()
                        hidden = !hidden
                    }
                }
                // Idle resets the flag so the next drag hides the keyboard again, while settling
                // leaves it as it is.
                RecyclerView.SCROLL_STATE_IDLE -> hidden = false
                else -> return
            }
        }
    })
}
