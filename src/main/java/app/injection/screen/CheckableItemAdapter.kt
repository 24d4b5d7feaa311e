/*
 * Shows each ItemState as a row whose root view carries the item's text and checked flag. setItems
 * replaces the whole list and refreshes every row. Row clicks are not handled here but forwarded
 * to each item's onClick lambda, so the caller decides how the selection changes and then supplies
 * a new list with the updated checked flags.
 */
package app.injection.screen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CashboxItemBinding

class CheckableItemAdapter : RecyclerView.Adapter<CheckableItemAdapter.CheckableItemViewHolder>() {

    private val items = mutableListOf<ItemState>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckableItemViewHolder {
        val binding = CashboxItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CheckableItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CheckableItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size

    fun setItems(data: List<ItemState>) {
        items.clear()
        items.addAll(data)
        // A full refresh is used because a new list can move the checked mark between any rows.
        notifyDataSetChanged()
    }

    class CheckableItemViewHolder(
        private val binding: CashboxItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: ItemState) {
            binding.root.text = data.name
            binding.root.isChecked = data.isChecked

            // The listener is replaced on every bind, so a recycled row always calls the lambda of
            // the item it currently shows.
            binding.root.setOnClickListener { onItemClick(data, it) }
        }

        private fun onItemClick(data: ItemState, view: View) {
            data.onClick()
        }
    }

    data class ItemState(
        val name: String,
        val isChecked: Boolean,
        val onClick: () -> Unit
    )
}
