/*
 * Shows the list of conditional shares, creating each row as a ConditionalShareViewHolder whose
 * nested bank list draws from one shared view pool. Expanded rows are remembered as adapter
 * positions in selectedPositions. Each holder's onExpandChanged updates that list, and
 * onBindViewHolder reads it back, so a row keeps its expanded state when it is recycled and
 * rebound.
 */
package cyvedex.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.ConditionalShare

internal class ConditionalSharesAdapter : ListAdapter<ConditionalShare, ConditionalShareViewHolder>(diffCallback) {

    private companion object {

        val diffCallback = object : DiffUtil.ItemCallback<ConditionalShare>() {
            // Items match only when fully equal, so a share with any changed field is diffed as a
            // removal plus an insertion.
            override fun areItemsTheSame(oldItem: ConditionalShare, newItem: ConditionalShare): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: ConditionalShare, newItem: ConditionalShare): Boolean =
                areItemsTheSame(oldItem, newItem)
        }
    }

    var onItemClick: ((ConditionalShare) -> Unit)? = null
    private val recycledPool by lazy { RecyclerView.RecycledViewPool() }
    /**
     * Holds positions, not items; -= removes one matching occurrence.
     */
    private val selectedPositions: MutableList<Int> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ConditionalShareViewHolder = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_share_credit, parent, false)
            .let { rootView -> ConditionalShareViewHolder(rootView, sharedRecyclerViewPool = recycledPool) }

    override fun onBindViewHolder(holder: ConditionalShareViewHolder, position: Int) {
        getItem(position)?.let { item ->
            holder.onExpandChanged = { isExpanded ->
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    // adapterPosition is read at click time rather than captured at bind time, and
                    // NO_POSITION is ignored so no invalid index is stored.
                    if (isExpanded) selectedPositions += currentPosition else selectedPositions -= currentPosition
                }
            }
            holder.onAddClick = { onItemClick?.invoke(item) }
            // The expanded state is looked up by the position being bound.
            holder.bind(item, isExpanded = position in selectedPositions)
        }
    }
}
