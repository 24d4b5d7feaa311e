/*
 * Shows accessories in a RecyclerView as a list or a grid, and marks the items whose ids are in
 * the basket. The item list and the basket id list are kept separately: binding reads both, and
 * each update notifies only the rows it affects. Switching the view type changes the layout used
 * for every row, because all rows share one view type. Click callbacks are passed to each holder
 * at bind time, so listeners changed through the setters apply to rows as they are rebound.
 */
package app.accessories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util2.CollectionUtils
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.ViewType
import ua.lanlefen.domain.models.network.AccessoryItem

class AccessoryAdapter(
    private var onItemClick: ((item: AccessoryItem) -> Unit)? = null,
    private var onBasketItemClick: ((item: AccessoryItem, selected: Boolean) -> Unit)? = null
) : RecyclerView.Adapter<AccessoryViewHolder>() {

    private val items = mutableListOf<AccessoryItem>()
    /**
     * Basket membership is checked at bind time, so a change here only reaches the screen for rows
     * that are notified.
     */
    private val basketItemIds = mutableListOf<String>()

    private var viewType = ViewType.LIST

    override fun onBindViewHolder(holder: AccessoryViewHolder, position: Int) {
        val item = items[position]
        holder.setup {
            it.setOnClick { onItemClick?.invoke(item) }
            it.setOnBasketClick { selected -> onBasketItemClick?.invoke(item, selected) }
            it.setBasketChecked(isInBasket(item.id))
            it.bind(item)
        }
    }

    /**
     * The view type codes come from getItemViewType; any other code throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): AccessoryViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (itemViewType) {
            VIEW_TYPE_LIST -> {
                AccessoryViewHolder(layoutInflater.inflate(R.layout.item_accessory_list, parent, false))
            }
            VIEW_TYPE_GRID -> {
                AccessoryViewHolder(layoutInflater.inflate(R.layout.item_accessory_grid, parent, false))
            }
            else -> throw IllegalArgumentException("Unknown item view type $viewType")
        }
    }

    /**
     * The result depends only on the adapter-wide viewType, never on position, so all rows share
     * one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            ViewType.LIST -> VIEW_TYPE_LIST
            ViewType.GRID -> VIEW_TYPE_GRID
        }
    }

    /**
     * Replaces the contents and rebinds everything, since the new list is not compared with the
     * old one.
     */
    fun updateItems(newItems: List<AccessoryItem>) {
        CollectionUtils.replaceAll(items, newItems)
        notifyDataSetChanged()
    }

    /**
     * Notifies every position with this id, so duplicate ids are all rebound.
     */
    fun refreshItem(itemId: String) {
        items.forEachIndexed { index, item ->
            if (item.id == itemId) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Example: old ids [a, b] and new [b, c] give unselectItemIds [a]; rows a, b and c are
     * rebound, b included even though its state did not change. Rebinding resets the toggle from
     * the new membership and hides the progress spinner left from a basket click.
     */
    fun updateBasketItemIds(list: List<String>) {
        val unselectItemIds = basketItemIds - list
        basketItemIds.clear()
        basketItemIds.addAll(list)
        this.items.forEachIndexed { index, item ->
            if (basketItemIds.contains(item.id)) {
                notifyItemChanged(index)
            } else if (unselectItemIds.contains(item.id)) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Notifies every row only when the type actually changes, so RecyclerView asks for each row's
     * view type again and binds it with the other layout.
     */
    fun setViewType(value: ViewType) {
        if (viewType != value) {
            viewType = value
            notifyItemRangeChanged(0, itemCount)
        }
    }

    private fun isInBasket(itemId: String): Boolean {
        return basketItemIds.contains(itemId)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getViewType(): ViewType {
        return viewType
    }

    fun getItemClickListener(): ((item: AccessoryItem) -> Unit)? {
        return onItemClick
    }

    fun setItemClickListener(listener: ((item: AccessoryItem) -> Unit)?) {
        onItemClick = listener
    }

    fun getBasketClickListener(): ((item: AccessoryItem, selected: Boolean) -> Unit)? {
        return onBasketItemClick
    }

    fun setBasketClickListener(listener: ((item: AccessoryItem, selected: Boolean) -> Unit)?) {
        onBasketItemClick = listener
    }

    /**
     * Codes returned by getItemViewType and matched in onCreateViewHolder; they must stay
     * distinct.
     */
    private companion object {
        const val VIEW_TYPE_LIST = 0
        const val VIEW_TYPE_GRID = 1
    }
}
