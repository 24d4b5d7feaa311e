/*
 * Shows a list of nullable size strings as clickable text rows, each calling its own click lambda.
 * setItems hands the backing list and the new data to CollectionUtils.replaceAll and then
 * refreshes every row. The row model AlternativeProductMemory is nested inside the view holder.
 * The holder looks up its TextView by ViewIds.memorySize on each bind, not through a binding
 * class.
 */
package productdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import ua.lanlefen.digitalassistant.R
import app.util2.CollectionUtils

class AlternativeProductMemoryAdapter :
    RecyclerView.Adapter<AlternativeProductMemoryAdapter.MemoryViewHolder>() {

    private val items = mutableListOf<MemoryViewHolder.AlternativeProductMemory>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_product_detail_memory, parent, false)
        return MemoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: MemoryViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size

    fun setItems(data: List<MemoryViewHolder.AlternativeProductMemory>) {
        CollectionUtils.replaceAll(items, data)
        // Every row is rebound, since the whole list may have changed.
        notifyDataSetChanged()
    }

    class MemoryViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        data class AlternativeProductMemory(
            val size: String?,
            val clickHandler: () -> Unit,
        )
        fun bind(data: AlternativeProductMemory) {
            /**
             * A null size leaves the TextView showing empty text.
             */
            itemView.findViewById<TextView>(ViewIds.memorySize).text = data.size
            /**
             * The listener is set again on each bind, so a recycled view invokes the current
             * item's clickHandler.
             */
            itemView.setOnClickListener { onItemClick(data, it) }
        }
        private fun onItemClick(data: AlternativeProductMemory, view: View) {
            data.clickHandler()
        }
    }
}
