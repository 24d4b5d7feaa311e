/*
 * Shows inventory categories as a RecyclerView list. The owner passes a list of ViewState values
 * to setItems, and each row is bound from one state with its name, image and click handler. Every
 * setItems call redraws the whole list.
 */
package app.inventory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.loadImage
import app.ui.extensions.replaceAll
import kotlinx.android.synthetic.main.item_inventory_categories.view.*
import ua.lanlefen.digitalassistant.R

class InventoryCategoriesAdapter :
    RecyclerView.Adapter<InventoryCategoriesAdapter.CategoryViewHolder>() {

    private val items = mutableListOf<ViewState>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_inventory_categories, parent, false)
        return CategoryViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Replaces the held list and refreshes all rows, because no per-item change is computed.
     */
    fun setItems(data: List<ViewState>) {
        items.replaceAll(data)
        notifyDataSetChanged()
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(state: ViewState) {
            itemView.inventory_category_name_text.text = state.name

            // The listener is reset on each bind, so a recycled row calls the handler of its
            // current state.
            itemView.setOnClickListener { state.clickHandler() }

            itemView.itemInventoryCategoryImageView.loadImage(state.imageUrl)
        }
    }

    data class ViewState(val name: String, val imageUrl: String?, val clickHandler: () -> Unit)
}
