/*
 * Shows selectable items as rows, each with a name and an optional checkbox. Every row is filled
 * from a Screen.Item. The item carries its own selected, enabled and checkbox-visible flags and
 * its own onClick action, so the adapter holds no selection state itself. Taps go back to the
 * item's onClick, and the screen is expected to submit a rebuilt list that shows the change.
 */
package ff.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemLayoutCategoryBinding
import selection.SelectionUiState.Screen

class SelectionAdapter :
    ListAdapter<Screen.Item, SelectionAdapter.ItemViewHolder>(
        DIFF_CALLBACK
    ) {

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Screen.Item>() {
            // Only these four fields decide whether a row is rebound. An item that differs only in
            // its onClick lambda keeps the old binding and the old lambda.
            override fun areContentsTheSame(oldItem: Screen.Item, newItem: Screen.Item): Boolean {
                return oldItem.name == newItem.name &&
                        oldItem.isSelected == newItem.isSelected &&
                        oldItem.isEnabled == newItem.isEnabled &&
                        oldItem.isCheckVisible == newItem.isCheckVisible
            }

            // Rows are matched by id, so an item whose selection changes is updated in place and
            // its row does not move.
            override fun areItemsTheSame(oldItem: Screen.Item, newItem: Screen.Item): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        getItem(position).let {
            holder.bind(it)
        }
    }

    /**
     * Each holder keeps its binding, so bind never has to look up views by id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemLayoutCategoryBinding.inflate(layoutInflater, parent, false)
        return ItemViewHolder(
            binding
        )
    }

    class ItemViewHolder(
        private val binding: ItemLayoutCategoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Screen.Item) {
            binding.apply {
                nameTextView.text = item.name
                checkBox.visibility = if (item.isCheckVisible) View.VISIBLE else View.GONE
                checkBox.isChecked = item.isSelected
                checkBox.isEnabled = item.isEnabled
                // Taps on the checkbox are sent to the row, so both tap targets reach the same
                // item.onClick.
                checkBox.setOnClickListener {
                    itemLayout.performClick()
                }
                // The name, checkbox and row are enabled or disabled together, so a disabled item
                // looks and acts disabled everywhere in the row.
                nameTextView.isEnabled = item.isEnabled
                itemLayout.isEnabled = item.isEnabled
                itemLayout.setOnClickListener {
                    item.onClick()
                }
            }
        }
    }

}
