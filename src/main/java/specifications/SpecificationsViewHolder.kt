/*
 * Drives the specifications screen's root view. StatusViewController receives the same root. The
 * holder wires the RecyclerView to a SpecificationsAdapter with vertical dividers. A scroll
 * listener adds up vertical movement and shows the scroll-top button while the list moves down. A
 * click scrolls back by the summed offset and then runs scrollTopAction.
 */
package specifications

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.state.StatusViewController
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ua.lanlefen.domain.models.network.Specification

class SpecificationsViewHolder(private val rootView: ViewGroup) : StatusViewController(rootView) {

    private val adapter = SpecificationsAdapter()

    // Accumulated vertical scroll, used to scroll the list back to the top
    var scrollOffset: Long = 0L

    var scrollTopAction: (() -> Unit)? = null

    init {
        rootView.findViewById<RecyclerView>(ViewIds.specificationsRecyclerView).apply {
            setHasFixedSize(false)
            setAdapter(this@SpecificationsViewHolder.adapter)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }

        rootView.findViewById<RecyclerView>(ViewIds.specificationsRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Sums every dy. For example, 300 down then 100 up gives 200, and a later click
                // scrolls by -200.
                scrollOffset += dy

                rootView.findViewById<FloatingActionButton>(ViewIds.scrollTopButton).apply {
                    // Any dy of zero or less, including upward scrolls, hides the button.
                    if (dy > 0) {
                        show()
                    } else {
                        hide()
                    }
                }
            }
        })

        rootView.findViewById<FloatingActionButton>(ViewIds.scrollTopButton)
            .setOnClickListener { onScrollTopClicked(it) }
    }

    private fun onScrollTopClicked(view: View) {
        // The Long offset is converted to Int because smoothScrollBy takes Int distances.
        rootView.findViewById<RecyclerView>(ViewIds.specificationsRecyclerView).smoothScrollBy(0, -scrollOffset.toInt())
        scrollTopAction?.invoke()
    }

    fun showSpecifications(specifications: List<Specification>) {
        adapter.setSpecifications(specifications)
    }
}
