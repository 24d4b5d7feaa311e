/*
 * Shows a list of plain strings in a RecyclerView with a single row layout. setItems replaces the
 * whole backing list and redraws every row, and each holder writes its string into a text view.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.InventoryProductCellBinding
import app.ui.extensions.replaceAll

class StringListAdapter : RecyclerView.Adapter<StringListAdapter.StringViewHolder>() {
    private val items = arrayListOf<String>()

    /**
     * Positions index straight into items, so items should change only through setItems, which
     * notifies the RecyclerView.
     */
    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemBinding = InventoryProductCellBinding.inflate(layoutInflater, parent, false)
        return StringViewHolder(itemBinding)
    }

    fun setItems(data: List<String>) {
        items.replaceAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class StringViewHolder(private val binding: InventoryProductCellBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(value: String) {
            binding.text.text = value
        }
    }
}
