/*
 * Keeps several RecyclerViews scrolling together. A scroll on any attached view reaches
 * onScrolled, and the helper then scrolls every other attached view by the same offset, scaled by
 * the ratio of their first children's measured sizes. Follower views are scrolled with this
 * listener briefly removed.
 */
package app.gesture

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.NoSuchElementException

class SyncScrollHelper : RecyclerView.OnScrollListener() {

    /**
     * mutableSetOf keeps insertion order, so the first-view methods act on the earliest attached
     * view; attaching a view twice keeps one entry.
     */
    private val attachedViews: MutableSet<RecyclerView> = mutableSetOf()

    // Scrolls the view without re-triggering this listener.
    private fun scrollViewBy(view: RecyclerView, dx: Int, dy: Int) {
        // Without the removal, the follower's own onScrolled would call scrollOthers and push the
        // offset back to the source.
        view.removeOnScrollListener(this)
        view.scrollBy(dx, dy)
        view.addOnScrollListener(this)
    }

    // Scrolls every other attached view proportionally to the size of its first child.
    private fun scrollOthers(view: RecyclerView, dx: Int, dy: Int) {
        val viewChildNumber = view.adapter?.itemCount ?: 0
        val viewChild = if (viewChildNumber > 0) view.getChildAt(0) else null
        // Evaluates to the first laid-out child's measured width, or to 0 when there is no child.
        val viewChildWidth = viewChild?.measuredWidth ?: 0 * viewChildNumber
        val viewChildHeight = viewChild?.measuredHeight ?: 0 * viewChildNumber

        attachedViews.filter { it != view }.forEach { attachedView ->
            val attachedViewChildNumber = attachedView.adapter?.itemCount ?: 0
            val attachedViewChild = if (attachedViewChildNumber > 0) attachedView.getChildAt(0) else null
            val attachedViewChildWidth = attachedViewChild?.measuredWidth ?: 0 * attachedViewChildNumber
            val attachedViewChildHeight = attachedViewChild?.measuredHeight ?: 0 * attachedViewChildNumber
            // A zero-sized source child skips scaling. Otherwise, with a 100 px source child, a
            // 200 px follower child and dx 10, correctedDx is 20.
            if (viewChildWidth != 0 && viewChildHeight != 0) {
                val correctedDx = (attachedViewChildWidth.toFloat() / viewChildWidth * dx).toInt()
                val correctedDy = (attachedViewChildHeight.toFloat() / viewChildHeight * dy).toInt()
                scrollViewBy(attachedView, correctedDx, correctedDy)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        scrollOthers(recyclerView, dx, dy)
    }

    fun attach(recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(this)
        attachedViews.add(recyclerView)
    }

    fun triggerFirstView() {
        attachedViews.firstOrNull()?.smoothScrollBy(RecyclerView.SCROLL_STATE_DRAGGING, 0)
    }

    fun checkAttached(recyclerView: RecyclerView) {
        if (attachedViews.contains(recyclerView)) {
            return
        } else {
            throw NoSuchElementException("Must call SyncScrollHelper.attach(RecyclerView)")
        }
    }

    /**
     * Moves each view by the raw offset with no size scaling, and each scroll stays local.
     */
    fun scrollAllBy(dx: Int, dy: Int) {
        attachedViews.forEach { view ->
            scrollViewBy(view, dx, dy)
        }
    }

    fun resetLayoutManagers() {
        // All listeners come off before any jump, so scrollToPosition on one view cannot scroll
        // the others; views without a LinearLayoutManager stay where they are.
        attachedViews.forEach { it.removeOnScrollListener(this) }
        attachedViews.forEach {
            (it.layoutManager as? LinearLayoutManager)?.scrollToPosition(0)
        }
        attachedViews.forEach { it.addOnScrollListener(this) }
    }

    fun scrollFirstView(dx: Int, dy: Int) {
        attachedViews.firstOrNull()?.scrollBy(dx, dy)
    }
}
