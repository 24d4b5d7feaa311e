/*
 * Wraps the shares screen's container. It extends StatusViewController for the progress, empty and
 * error states, owns the ConditionalSharesAdapter and sets the empty view's image and texts. The
 * fragment configures it through setup and feeds it lists through setShares.
 */
package cyvedex.ui

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.StatusViewController
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.ConditionalShare

internal class CyveDexViewHolder(rootView: ViewGroup) : StatusViewController(rootView) {

    private val adapter: ConditionalSharesAdapter by lazy { ConditionalSharesAdapter() }
    var onShareSelected: ((ConditionalShare) -> Unit)? = null

    init {
        rootView.findViewById<RecyclerView>(R.id.share_credit_conditional_shares_container).apply {
            itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
            adapter = this@CyveDexViewHolder.adapter
        }

        // Calls are null-safe because the empty view or any of its child views may be absent.
        getEmptyView()?.run {
            findViewById<ImageView?>(R.id.statusImage)?.setImageResource(R.drawable.ic_empty_logo_2)
            findViewById<TextView?>(R.id.statusTitle)?.setText(R.string.conditional_shares_label_empty_title)
            findViewById<TextView?>(R.id.statusText)?.setText(R.string.conditional_shares_label_empty_description)
        }
    }

    fun setup(init: (CyveDexViewHolder) -> Unit): CyveDexViewHolder = apply {
        init(this)
        // The handler is copied once, so changing onShareSelected after setup does not reach the
        // adapter.
        adapter.onItemClick = onShareSelected
    }

    fun setShares(shares: List<ConditionalShare>) {
        // submitList diffs against the current list, using the adapter's equality-based callback.
        adapter.submitList(shares)
    }
}
