/*
 * Feeds Department items into a RecyclerView through ListAdapter, which diffs each submitted list
 * against the previous one and rebinds only changed rows. Click handling flows from onItemClick
 * into each holder at bind time.
 */
package app.department

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Department

class DepartmentAdapter(
        var onItemClick: ((Department) -> Unit)? = null
) : ListAdapter<Department, DepartmentViewHolder>(DepartmentAdapter.diffCallback) {

    companion object {
        /**
         * One callback instance is shared by every adapter; it holds no state.
         */
        private val diffCallback = DepartmentAdapter.DepartmentDiffCallback()
    }

    private class DepartmentDiffCallback : DiffUtil.ItemCallback<Department>() {
        override fun areItemsTheSame(oldItem: Department, newItem: Department): Boolean = oldItem.id == newItem.id

        /**
         * Contents count as equal whenever the ids match, so the diff yields inserts, removals and
         * moves but no change updates.
         */
        override fun areContentsTheSame(oldItem: Department, newItem: Department): Boolean = areItemsTheSame(oldItem, newItem)
    }

    override fun onBindViewHolder(holder: DepartmentViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            // Set again on every bind because holders are recycled. The lambda reads onItemClick
            // only when clicked, so a later reassignment still takes effect.
            holder.onClick = { onItemClick?.invoke(item) }
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepartmentViewHolder =
            LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_department_choice, parent, false)
                    .let(::DepartmentViewHolder)
}
