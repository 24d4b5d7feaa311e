package swipe

import ua.lanlefen.commons.widgets.swipe.SwipeLayout

/** Callbacks of a SwipeLayout drag; the flag tells whether the drag goes to the left. */
interface SwipeListener {
    fun onSwipeStart(layout: SwipeLayout?, flag: Boolean)
    fun onSwipe(layout: SwipeLayout?, flag: Boolean)
    fun onSwipeEnd(layout: SwipeLayout?, flag: Boolean)
    fun onSwipeCancel(layout: SwipeLayout?, flag: Boolean)
}
