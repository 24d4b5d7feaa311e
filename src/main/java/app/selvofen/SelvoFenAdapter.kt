/*
 * Flattens share groups into a RecyclerView list of header, share and divider rows, and lets a tap
 * on a header hide or show that group's shares. allRows holds every row built by setData, while
 * visibleRows is the displayed subset: allRows without the shares of groups in expandedGroupIds. A
 * tap on a share does not change the selection here; it only reports the share id through
 * onSelectionChanged, so checkboxes change on the next setData call.
 */
package app.selvofen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.replaceAll
import app.ui.state.ItemViewHolder as DividerViewHolder
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.SelvoFenGroup

class SelvoFenAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every row in group order: each group header, then its shares, then a divider.
     */
    private val allRows = mutableListOf<ListItem>()
    private val visibleRows = mutableListOf<ListItem>()
    // Ids of groups whose shares are currently hidden
    private val expandedGroupIds = mutableListOf<String>()
    /**
     * setData replaces this list as a whole; its size drives the four-share cap in canSelectShare.
     */
    private val selectedShareIds = mutableListOf<String>()

    var onSelectionChanged: ((String) -> Unit)? = null

    sealed class ListItem {
        data class SharesGroup(val id: String, val name: String) : ListItem()
        data class Share(
            val id: String, val name: String, val parentId: String
        ) : ListItem()

        object DividerItem : ListItem()
    }

    /**
     * Rebuilds all rows and reapplies the hidden groups, so a hidden group stays hidden across new
     * data while its id is unchanged. Example: group A with two shares and group B with one give
     * A, a1, a2, divider, B, b1, divider.
     */
    fun setData(list: List<SelvoFenGroup>, selectedIds: List<String>) {
        allRows.clear()
        list.forEach { group ->
            allRows.add(ListItem.SharesGroup(group.id, group.name))
            val shares = group.shares.map { share ->
                ListItem.Share(share.id, share.name, group.id)
            }
            allRows.addAll(shares)
            allRows.add(ListItem.DividerItem)
        }

        visibleRows.replaceAll(allRows.filter {
            it !is ListItem.Share || !expandedGroupIds.contains(it.parentId)
        })

        selectedShareIds.replaceAll(selectedIds)

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> ParentShareViewHolder(
                inflater.inflate(
                    R.layout.item_manual_shares_parent, parent, false
                )
            )

            1 -> ChildShareViewHolder(
                inflater.inflate(
                    R.layout.item_manual_shares_child, parent, false
                )
            )

            2 -> DividerViewHolder(
                inflater.inflate(
                    R.layout.item_manual_shares_divider, parent, false
                )
            )

            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = visibleRows[position]) {
            is ListItem.SharesGroup -> when (holder) {
                is ParentShareViewHolder -> {
                    holder.setOnClick { onGroupClicked(item.id) }
                    // The arrow shows as expanded when the group is not in expandedGroupIds.
                    holder.bind(item.name, !expandedGroupIds.contains(item.id))
                }
            }

            is ListItem.Share -> when (holder) {
                is ChildShareViewHolder -> {
                    // Unchecked shares are disabled once four shares are selected.
                    holder.bind(item.name, selectedShareIds.contains(item.id), canSelectShare(item))
                    holder.setOnClick { onSelectionChanged?.invoke(item.id) }
                }
            }

            // Dividers have nothing to bind
            ListItem.DividerItem -> {}
        }
    }

    override fun getItemCount(): Int = visibleRows.size

    /**
     * These type codes must match the branches in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (visibleRows[position]) {
        is ListItem.SharesGroup -> 0
        is ListItem.Share -> 1
        ListItem.DividerItem -> 2
    }

    private fun onGroupClicked(groupId: String) {
        // Shares sit directly after their header in visibleRows, so they fill the range that
        // starts at parentIndex + 1. Example: a header at 3 with two shares inserts or removes
        // positions 4 and 5.
        val parentIndex =
            visibleRows.indexOfFirst { it is ListItem.SharesGroup && it.id == groupId }
        val startIndex = parentIndex + 1
        val shares =
            allRows.filterIsInstance<ListItem.Share>().filter { it.parentId == groupId }
        if (expandedGroupIds.contains(groupId)) {
            expandedGroupIds.remove(groupId)
            visibleRows.addAll(startIndex, shares)
            notifyItemRangeInserted(startIndex, shares.size)
        } else {
            expandedGroupIds.add(groupId)
            visibleRows.removeAll { it is ListItem.Share && it.parentId == groupId }
            notifyItemRangeRemoved(startIndex, shares.size)
        }
        // Rebinds the header so its arrow flips.
        notifyItemChanged(parentIndex)
    }

    // A share stays selectable while it is selected or fewer than four shares are selected
    private fun canSelectShare(item: ListItem.Share) =
        selectedShareIds.contains(item.id) || selectedShareIds.size < 4
}
