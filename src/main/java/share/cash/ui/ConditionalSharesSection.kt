/*
 * Sets up the share list, its spacing and the empty-state texts on a view tree managed by
 * StatusViewController, and passes share taps through to the adapter. setup runs the configuration
 * block first and only then copies the chosen click listener into the adapter. As a result, a
 * listener set outside setup does not reach the rows unless setup runs again.
 */
package share.cash.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.state.StatusViewController
import app.util2.dpToPx
import decoration.EdgeSpacingDecoration
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.ConditionalShare

class ConditionalSharesSection(rootView: View) : StatusViewController(rootView) {
    private val adapter = ConditionalShareAdapter()

    init {
        val recyclerView = rootView.findViewById<RecyclerView>(ViewIds.sharesList)
        recyclerView.apply {
            setHasFixedSize(false)
            // Adds 4 dp of spacing through EdgeSpacingDecoration, converted to pixels for the
            // current screen density.
            addItemDecoration(EdgeSpacingDecoration(4.dpToPx()))
            adapter = this@ConditionalSharesSection.adapter
        }
        val emptyViewHolder = this.getEmptyView()

        // Layouts without an empty view skip this block, and each lookup inside it also tolerates
        // a missing child view.
        if (emptyViewHolder != null) {
            emptyViewHolder.findViewById<ImageView>(ViewIds.emptyImage)?.apply {
                setImageResource(R.drawable.ic_empty_logo_2)
            }
            emptyViewHolder.findViewById<TextView>(ViewIds.emptyTitle)?.apply {
                setText(R.string.conditional_shares_label_empty_title)
            }
            emptyViewHolder.findViewById<TextView>(ViewIds.emptyDescription)?.apply {
                setText(R.string.conditional_shares_label_empty_description)
            }
        }
    }

    fun setup(init: ConditionalSharesSection.() -> Unit): ConditionalSharesSection {
        init()
        adapter.itemClickListener = shareClickListener
        return this
    }

    fun setShares(shares: List<ConditionalShare>) {
        // submitList compares the new list with the current one using the adapter's diff callback,
        // so only rows that changed are rebound.
        adapter.submitList(shares)
    }

    private var shareClickListener: ((ConditionalShare) -> Unit)? = null

    fun setOnShareClickListener(listener: (ConditionalShare) -> Unit) {
        shareClickListener = listener
    }
}
