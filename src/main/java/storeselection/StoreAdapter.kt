/*
 * Renders city headers, stores and spacers from a prebuilt list. Each row's layout id serves as
 * its view type, which onCreateViewHolder inflates directly. Store rows carry their own image,
 * color and click callback, applied to a TextView root.
 */
package storeselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Shop

/**
 * The store list: a header per city, its stores (the selected one marked), then a spacer.
 */
class StoreAdapter : ListAdapter<StoreAdapter.Item, StoreAdapter.Holder>(Diff) {

    sealed class Item {
        data class CityHeader(val name: String) : Item()

        data class Store(val shop: Shop, val image: Int, val color: Int, val onClick: () -> Unit) : Item()

        class Spacer : Item()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Item.CityHeader -> R.layout.item_store_selection_city
        is Item.Store -> R.layout.item_store_selection_store
        is Item.Spacer -> R.layout.item_store_selection_spacer
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val view = holder.itemView
        when (val item = getItem(position)) {
            is Item.CityHeader -> (view as TextView).text = item.name
            is Item.Store -> with(view as TextView) {
                text = item.shop.name
                // The image goes at the end edge, and the zeros leave the other three sides
                // without a drawable.
                setCompoundDrawablesWithIntrinsicBounds(0, 0, item.image, 0)
                setBackgroundColor(item.color)
                // The listener is replaced on every bind, so a recycled row never runs a previous
                // store's callback.
                setOnClickListener { item.onClick() }
            }
            is Item.Spacer -> Unit
        }
    }

    private object Diff : DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean = when {
            // Stores match by shop id, so a changed color or image updates the row in place.
            oldItem is Item.Store && newItem is Item.Store -> oldItem.shop.id == newItem.shop.id
            else -> oldItem == newItem
        }

        /**
         * Spacer has no equals, so any two spacers count as equal content, while identity decides
         * whether they are the same item.
         */
        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean =
            oldItem is Item.Spacer && newItem is Item.Spacer || oldItem == newItem
    }
}
