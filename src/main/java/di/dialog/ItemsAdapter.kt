/*
 * Shows a mixed list of group headers and employee rows in a RecyclerView, built from
 * MissionsFragment.ViewState.ListItem values. addItems hands the new list to
 * CollectionUtils.update and then asks RecyclerView to redraw. getItemViewType maps each item's
 * subclass to 0 or 1, and onCreateViewHolder inflates the layout that matches that number.
 * onBindViewHolder then fills the holder from the item at that position. Each employee row owns a
 * nested adapter for its params.
 */
package di.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util2.CollectionUtils
import ua.lanlefen.digitalassistant.R

class ItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read by every adapter callback; being private, it is only changed through
     * addItems.
     */
    private val items = arrayListOf<MissionsFragment.ViewState.ListItem>()

    fun addItems(data: List<MissionsFragment.ViewState.ListItem>) {
        // Whatever CollectionUtils.update leaves in items, notifyDataSetChanged makes RecyclerView
        // rebind every visible row, since no per-item change is reported.
        CollectionUtils.update(items, data)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // These numbers must match the branches in onCreateViewHolder: 0 for GroupItem and 1 for
        // EmployeeItem. The when needs no else because ListItem is sealed.
        return when (items[position]) {
            is MissionsFragment.ViewState.ListItem.GroupItem -> 0
            is MissionsFragment.ViewState.ListItem.EmployeeItem -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemsAdapter.GroupViewHolder -> {
                // Safe cast: if the item at this position is not the kind this holder shows, the
                // row is left unbound instead of throwing.
                val groupItem = items[position] as? MissionsFragment.ViewState.ListItem.GroupItem

                if (groupItem != null) {
                    holder.bindGroup(groupItem)
                }
            }
            is ItemsAdapter.EmployeeViewHolder -> {
                val employeeItem = items[position] as? MissionsFragment.ViewState.ListItem.EmployeeItem

                if (employeeItem != null) {
                    holder.bind(employeeItem)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any view type other than 0 or 1 throws an IllegalStateException through error.
        return when (viewType) {
            0 -> GroupViewHolder(inflater.inflate(R.layout.item_rmission_group, parent, false))

            1 -> EmployeeViewHolder(
                    inflater.inflate(
                            R.layout.item_rmission_employee,
                            parent,
                            false
                    )
            )

            else -> error("Unknown view type: $viewType")
        }
    }

    override fun getItemCount() = items.size

    class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindGroup(state: MissionsFragment.ViewState.ListItem.GroupItem) = with(itemView) {
            findViewById<TextView>(ViewIds.groupNameTextView).text = state.name
        }
    }

    class EmployeeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Created once per holder and attached to the nested RecyclerView at construction, so a
         * recycled row reuses it and bind only passes in the new params.
         */
        private val adapter: MissionParamsAdapter = MissionParamsAdapter().also {
            itemView.findViewById<RecyclerView>(ViewIds.employeeParamsRecyclerView).adapter = it
        }

        fun bind(state: MissionsFragment.ViewState.ListItem.EmployeeItem) = with(itemView) {
            findViewById<TextView>(ViewIds.employeePositionTextView).text = state.position
            findViewById<TextView>(ViewIds.employeeNameTextView).text = state.name
            findViewById<ImageView>(ViewIds.employeeIconImageView).setImageDrawable(ContextCompat.getDrawable(context, state.icon))
            // The listener is set again on every bind, so a recycled row calls the onClick of the
            // item it now shows, not the previous one.
            findViewById<LinearLayout>(ViewIds.employeeLayout).setOnClickListener {
                state.onClick()
            }
            adapter.setItems(state.params)
        }
    }
}
