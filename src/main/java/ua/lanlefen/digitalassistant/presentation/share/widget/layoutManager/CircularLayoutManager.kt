package ua.lanlefen.digitalassistant.presentation.share.widget.layoutManager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min
import kotlin.math.sqrt

/**
 * A horizontal list laid along an arc of radius width: the item in the middle stays on the top
 * line and the others drop towards the ends, by at most height.
 */
class CircularLayoutManager(
    context: Context,
    private val width: Int,
    private val height: Int
) : LinearLayoutManager(context, HORIZONTAL, false) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        placeOnArc()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        placeOnArc()
        return scrolled
    }

    private fun placeOnArc() {
        val radius = width.toFloat()
        for (index in 0 until childCount) {
            val child = getChildAt(index) ?: continue
            val offset = min((child.left + child.right) / 2f - width / 2f, radius)
            child.translationY = min(radius - sqrt(radius * radius - offset * offset), height.toFloat())
        }
    }
}
