/*
 * Shows a list of ConditionalShare items in a RecyclerView, inflating one row layout per item and
 * handing the binding to ConditionalShareViewHolder. Row clicks are passed to itemClickListener
 * together with that row's item.
 */
package share.cash.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.ConditionalShare

class ConditionalShareAdapter : ListAdapter<ConditionalShare, ConditionalShareViewHolder>(diffCallback) {
    /**
     * Read when the click happens, not when the row is bound, so a listener set after binding
     * still takes effect; while it is null, clicks do nothing.
     */
    var itemClickListener: ((ConditionalShare) -> Unit)? = null

    override fun onBindViewHolder(holder: ConditionalShareViewHolder, position: Int) {
        val data = getItem(position) ?: return
        // The listener is set again on every bind, so a recycled holder reports the item it shows
        // now and not the one it showed before.
        holder.setClickListener { itemClickListener?.invoke(data) }
        holder.bind(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConditionalShareViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val item = inflater.inflate(R.layout.item_share_cash, parent, false)
        return ConditionalShareViewHolder(item)
    }

    companion object {
        @Deprecated("")
        private val diffCallback = object : DiffUtil.ItemCallback<ConditionalShare>() {
            // Two rows are the same item only when the items are equal; for those, contents are
            // then compared by sharesIds alone.
            override fun areItemsTheSame(oldItem: ConditionalShare, newItem: ConditionalShare): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ConditionalShare, newItem: ConditionalShare): Boolean {
                return oldItem.sharesIds == newItem.sharesIds
            }
        }
    }
}
