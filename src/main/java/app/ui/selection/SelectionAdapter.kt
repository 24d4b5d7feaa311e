/*
 * Shows selectable rows in a RecyclerView, with ListAdapter diffing each submitted list through
 * diffCallback so only changed rows are rebound. onCreateViewHolder inflates CategoryItemBinding
 * and onBindViewHolder passes the item at that position to ItemViewHolder.bind. A tap on a row
 * runs the item's own onClick, and a tap on the check box is routed through the row so both end in
 * the same callback.
 */
package app.ui.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CategoryItemBinding

class SelectionAdapter :
    ListAdapter<LayoutPickerFragment.ViewState.Item, SelectionAdapter.ItemViewHolder>(diffCallback) {

    private companion object {
        /**
         * Rows match by id; contents compare only the displayed fields, not onClick, so an item
         * differing only in its callback is not rebound and keeps the listener from its earlier
         * bind.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<LayoutPickerFragment.ViewState.Item>() {
            override fun areItemsTheSame(
                oldItem: LayoutPickerFragment.ViewState.Item,
                newItem: LayoutPickerFragment.ViewState.Item,
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: LayoutPickerFragment.ViewState.Item,
                newItem: LayoutPickerFragment.ViewState.Item,
            ): Boolean = oldItem.name == newItem.name
                    && oldItem.isChecked == newItem.isChecked
                    && oldItem.isCheckEnabled == newItem.isCheckEnabled
                    && oldItem.isCheckVisible == newItem.isCheckVisible
        }
    }

    class ItemViewHolder(private val binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(state: LayoutPickerFragment.ViewState.Item) {
            binding.nameTextView.text = state.name
            // GONE rather than INVISIBLE, so read-only rows take no space for the box.
            binding.checkBox.visibility = if (state.isCheckVisible) View.VISIBLE else View.GONE
            binding.checkBox.isChecked = state.isChecked
            binding.checkBox.isEnabled = state.isCheckEnabled
            // Listeners are set on every bind, replacing those of whichever item the recycled
            // holder showed before.
            binding.checkBox.setOnClickListener { performLayoutClick(binding, it) }
            binding.nameTextView.isEnabled = state.isCheckEnabled
            binding.layout.isEnabled = state.isCheckEnabled
            // The row listener captures this state, so it calls the onClick of the item bound
            // last.
            binding.layout.setOnClickListener { onActionClicked(state, it) }
        }

        // A tap on the check box is forwarded to the whole row
        private fun performLayoutClick(binding: CategoryItemBinding, view: View) {
            binding.layout.performClick()
        }

        private fun onActionClicked(state: LayoutPickerFragment.ViewState.Item, view: View) {
            state.onClick()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(getItem(position))
}
