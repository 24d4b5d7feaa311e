/*
 * Shows each ProductLabel as a clickable icon. The row at the selected index gets a corner
 * background, and every other bound row is cleared. The click listener and the selection are held
 * here and applied only during binding, so changing them affects only rows bound afterwards.
 */
package app.saledetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.ProductLabel

class SaleIconAdapter(
) : ListAdapter<ProductLabel, SaleIconViewHolder>(diffCallback) {

    private var onItemClick: ((Int) -> Unit)? = null

    /**
     * Starts at 0, so the first icon is marked until setSelectedPosition is called.
     */
    private var selectedPosition = 0

    override fun onBindViewHolder(holder: SaleIconViewHolder, i: Int) {
        with(getItem(i)) {
            if (this != null) {
                holder.bindLabel(this, i, onItemClick)
                if (i == selectedPosition) {
                    holder.setCornerBackground()
                } else holder.clearBackground()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): SaleIconViewHolder =
        SaleIconViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_sale_detail,
                parent,
                false
            )
        )

    fun setSelectedPosition(position: Int) {
        // Only the field changes; rows already on screen keep their background until they are
        // rebound.
        selectedPosition = position
    }

    fun setOnItemClick(listener: ((Int) -> Unit)?) {
        onItemClick = listener
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ProductLabel>() {
            override fun areContentsTheSame(oldItem: ProductLabel, newItem: ProductLabel) =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: ProductLabel, newItem: ProductLabel) =
                oldItem.id == newItem.id
        }
    }
}
