/*
 * Shows each ViewState as a row with a name and a delete icon, inflated from item_layout_promo.
 * replaceItems swaps the whole list and redraws every row. Tapping delete runs that item's
 * deleteClickHandler, which decides what changes.
 */
package layout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util2.CollectionUtils
import ua.lanlefen.digitalassistant.R

class PromoAdapter : RecyclerView.Adapter<PromoAdapter.ViewHolder>() {

    private val items: MutableList<ViewState> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_layout_promo, parent, false
        )
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * Callers pass the full new list; notifyDataSetChanged rebinds all rows, so no diffing or item
     * animations apply.
     */
    fun replaceItems(data: List<ViewState>) {
        CollectionUtils.replaceAll(items, data)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: ViewState) {

            itemView.findViewById<TextView>(ViewIds.promoName).text = item.name

            // The listener is set on every bind, so a recycled view calls the handler of the item
            // it now shows.
            itemView.findViewById<ImageView>(ViewIds.promoDelete).setOnClickListener { onDeleteClick(item, it) }
        }

        private fun onDeleteClick(item: ViewState, @Suppress("UNUSED_PARAMETER") view: View) {
            item.deleteClickHandler()
        }
    }

    data class ViewState(
        val name: String,
        val deleteClickHandler: () -> Unit
    )
}
