/*
 * Flattens cities into header, shop and divider rows, and lets a tap on a city row hide or reshow
 * that city's shops. setCities rebuilds the full list and shows all of it; toggleCity edits only
 * the visible copy and sends ranged notifications so the rows animate. getItemViewType and
 * onCreateViewHolder map each item subclass to its layout and holder.
 */
package app.di.remains

import adapter.SpacerViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.replaceAll
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.RemainsCity
import ua.lanlefen.domain.models.network.RemainsShop

class RemainsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val allItems = mutableListOf<RemainsItem>()
    /**
     * Subset of allItems in the same order; every position RecyclerView reports indexes into this
     * list.
     */
    private val visibleItems = mutableListOf<RemainsItem>()
    /**
     * Names of cities whose shops are currently hidden; it is emptied by setCities because all
     * shops start visible.
     */
    private val expandedCities = mutableListOf<String>()

    fun setCities(list: List<RemainsCity>) {
        allItems.clear()
        for (city in list) {
            allItems.add(RemainsItem.City(city))
            allItems.addAll(city.shops.map { RemainsItem.Shop(it, city.name) })
            allItems.add(RemainsItem.DividerItem)
        }
        visibleItems.replaceAll(allItems)
        expandedCities.clear()
        notifyDataSetChanged()
    }

    /**
     * The casts are checked, so a type mismatch skips binding; divider holders need no data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CityViewHolder -> (visibleItems[position] as? RemainsItem.City)?.let { item ->
                holder.bind(item.data.name, expandedCities.contains(item.data.name))
                // Set on each bind so a recycled holder toggles the city it now shows.
                holder.clickAction = { toggleCity(item.data.name) }
            }
            is ShopViewHolder -> (visibleItems[position] as? RemainsItem.Shop)?.let { item ->
                holder.bind(item.data.name, item.data.available)
            }
        }
    }

    // Shows or hides the shops listed under the given city.
    private fun toggleCity(cityName: String) {
        val cityPosition = visibleItems.indexOfFirst { item ->
            item is RemainsItem.City && item.data.name == cityName
        }
        // Shops always sit right after their city in both lists, so their range starts here.
        // Example: visible [A, a1, a2, D, B, b1, D]; toggling A gives cityPosition 0 and removes
        // range (1, 2), leaving [A, D, B, b1, D].
        val insertPosition = cityPosition + 1
        val isShopOfCity: (RemainsItem) -> Boolean = { item ->
            item is RemainsItem.Shop && item.cityName == cityName
        }
        if (expandedCities.contains(cityName)) {
            expandedCities.remove(cityName)
            // Reinserts from allItems so the shops come back in their original order.
            allItems.filter(isShopOfCity).let { shops ->
                visibleItems.addAll(insertPosition, shops)
                notifyItemRangeInserted(insertPosition, shops.size)
            }
        } else {
            expandedCities.add(cityName)
            visibleItems.filter(isShopOfCity).let { shops ->
                visibleItems.removeAll(isShopOfCity)
                notifyItemRangeRemoved(insertPosition, shops.size)
            }
        }
        // Rebinds the city row so its arrow and click action reflect the new state.
        notifyItemChanged(cityPosition)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = LayoutInflater.from(parent.context).let { inflater ->
        when (viewType) {
            TYPE_CITY -> CityViewHolder(inflater.inflate(R.layout.item_remains_city, parent, false))
            TYPE_SHOP -> ShopViewHolder(inflater.inflate(R.layout.item_remains_shop, parent, false))
            TYPE_DIVIDER -> SpacerViewHolder(
                inflater.inflate(
                    R.layout.item_remains_divider,
                    parent,
                    false
                )
            )
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    private sealed class RemainsItem {
        data class City(val data: RemainsCity) : RemainsItem()
        data class Shop(val data: RemainsShop, val cityName: String) : RemainsItem()
        object DividerItem : RemainsItem()
    }

    override fun getItemCount() = visibleItems.size

    /**
     * A new item subclass needs a type here and a branch in onCreateViewHolder, which throws on
     * unknown types.
     */
    override fun getItemViewType(position: Int) = when (visibleItems[position]) {
        is RemainsItem.City -> TYPE_CITY
        is RemainsItem.Shop -> TYPE_SHOP
        RemainsItem.DividerItem -> TYPE_DIVIDER
    }

    private companion object {
        const val TYPE_CITY = 0
        const val TYPE_SHOP = 1
        const val TYPE_DIVIDER = 2
    }
}
