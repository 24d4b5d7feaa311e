/*
 * Shows specification groups in a RecyclerView, each of which can be expanded or collapsed.
 * setSpecifications swaps in a new list and rebinds every row. Expanded state is kept per groupId,
 * not per position, so it still applies after the list is replaced if the ids match. The toggle
 * listener updates that state, then asks for a partial rebind with an ExpandedChange payload,
 * which the payload overload applies through setExpanded alone.
 */
package specifications

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.replaceAll
import app.ui.extensions.toggle
import injection.screen.SpecificationGroupViewHolder
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Specification

internal class SpecificationsAdapter : RecyclerView.Adapter<SpecificationGroupViewHolder>() {

    private val specifications: MutableList<Specification> = mutableListOf()
    /**
     * Holds groupId values; a group is shown expanded while its id is in this list.
     */
    private val expandedGroupIds: MutableList<String> = mutableListOf()

    fun setSpecifications(specifications: List<Specification>) {
        this.specifications.replaceAll(specifications)
        // The whole list may change, so every row is rebound rather than a computed range.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = specifications.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecificationGroupViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_specifications_group, parent, false)
        return SpecificationGroupViewHolder(view)
    }

    override fun onBindViewHolder(holder: SpecificationGroupViewHolder, position: Int) {
        val group = specifications[position]

        holder.bind(group)

        holder.setExpanded(expandedGroupIds.contains(group.groupId))
        holder.setOnToggleListener {
            expandedGroupIds.toggle(group.groupId)
            // The payload carries the expanded state read after toggle, so the partial rebind gets
            // the new value without binding the group again.
            notifyItemChanged(position, SpecificationChange.ExpandedChange(expandedGroupIds.contains(group.groupId)))
        }
    }

    override fun onBindViewHolder(
        holder: SpecificationGroupViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // No payload means a full rebind, and super sends this to the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        payloads.filterIsInstance<SpecificationChange>().forEach { change ->
            when (change) {
                is SpecificationChange.ExpandedChange -> holder.setExpanded(change.isExpanded)
            }
        }
    }

    // Payloads for partial rebinds of a group item
    private sealed class SpecificationChange {
        data class ExpandedChange(val isExpanded: Boolean) : SpecificationChange()
    }
}
