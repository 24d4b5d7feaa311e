/*
 * Feeds a RecyclerView with accessory groups. The adapter keeps its own copy of the list and
 * inflates one group layout per row. On each bind it gives the view holder a click handler that
 * passes that row's item to itemClickListener.
 */
package app.accessory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Accessory

class AccessoryGroupAdapter(
    onItemClick: ((Accessory) -> Unit)? = null
) : RecyclerView.Adapter<AccessoryGroupViewHolder>() {

    /**
     * The bound handler reads this property when the row is clicked, not when it is bound, so
     * replacing the listener later also changes rows that are already bound.
     */
    var itemClickListener: ((Accessory) -> Unit)? = onItemClick

    private val accessoryGroups = mutableListOf<Accessory>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccessoryGroupViewHolder {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_product_detail_accessory_group, parent, false)
        return AccessoryGroupViewHolder(view)
    }

    override fun getItemCount(): Int = accessoryGroups.size

    override fun onBindViewHolder(holder: AccessoryGroupViewHolder, position: Int) {
        // getOrNull skips the bind when position is outside the list.
        accessoryGroups.getOrNull(position)?.let { item ->
            holder.clickHandler = { itemClickListener?.invoke(item) }
            holder.bindAccessoryGroup(item)
        }
    }

    /**
     * Replaces the whole list with the given elements and redraws every row. An empty list leaves
     * no rows.
     */
    fun setAccessoryGroups(accessoriesGroups: List<Accessory>) {
        accessoryGroups.clear()
        accessoryGroups += accessoriesGroups
        notifyDataSetChanged()
    }
}
