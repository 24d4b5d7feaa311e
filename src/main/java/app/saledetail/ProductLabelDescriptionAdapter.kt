/*
 * Shows each ProductLabel as one description page in a RecyclerView, inflating
 * item_sale_detail_description per item and passing field binding to ProductLabelViewHolder. Lists
 * arrive through submitList. The diff callback treats labels with equal id as the same item, then
 * compares them fully to decide whether to rebind.
 */
package app.saledetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.ProductLabel

class ProductLabelDescriptionAdapter(
) : ListAdapter<ProductLabel, ProductLabelViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: ProductLabelViewHolder, position: Int) {
        with(getItem(position)) {
            // Null items are skipped, so the holder keeps whatever text it showed before.
            if (this != null) holder.bind(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ProductLabelViewHolder =
        ProductLabelViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_sale_detail_description,
                parent,
                false
            )
        )

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ProductLabel>() {
            override fun areContentsTheSame(oldItem: ProductLabel, newItem: ProductLabel) =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: ProductLabel, newItem: ProductLabel) =
                oldItem.id == newItem.id
        }
    }
}
