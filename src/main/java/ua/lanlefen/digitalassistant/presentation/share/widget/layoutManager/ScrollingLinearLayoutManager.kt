/*
 * Lets scrolling be switched off. After setScrollEnabled(false), both canScroll checks answer
 * false, so RecyclerView does not scroll this list until scrolling is switched back on.
 */
package ua.lanlefen.digitalassistant.presentation.share.widget.layoutManager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A LinearLayoutManager whose scrolling can be switched off, e.g. while another list scrolls.
 */
class ScrollingLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    /**
     * Needs both the switch and the orientation: a horizontal list answers false here either way.
     */
    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()

    override fun canScrollHorizontally(): Boolean = scrollEnabled && super.canScrollHorizontally()
}
