/*
 * Shows a list of memory-size options in a RecyclerView, where each row displays a size label and
 * runs its own click callback. Callers push a whole list through setItems, which replaces the
 * backing list and redraws every row.
 */
package product.memory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.replaceAll
import ua.lanlefen.digitalassistant.R
import repository.product.ViewIds

class AlternativeProductMemoryAdapter: RecyclerView.Adapter<AlternativeProductMemoryAdapter.MemoryViewHolder>() {

    private val items = ArrayList<MemoryViewHolder.AlternativeProductMemory>()

    override fun onBindViewHolder(holder: MemoryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemoryViewHolder =
        MemoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_product_detail_memory, parent, false)
        )

    fun setItems(data: List<MemoryViewHolder.AlternativeProductMemory>) {
        items.replaceAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class MemoryViewHolder(rootView: View): RecyclerView.ViewHolder(rootView) {

        fun bind(memory: AlternativeProductMemory) {
            itemView.findViewById<TextView>(ViewIds.textMemory).text = memory.size
            // The listener is reassigned on each bind, so a recycled holder always calls the
            // handler of the item it now shows.
            itemView.setOnClickListener { memory.clickHandler.invoke() }
        }

        /**
         * Because this data class holds a lambda, equality compares clickHandler by reference.
         */
        data class AlternativeProductMemory(val size: String?, val clickHandler: () -> Unit)
    }
}
