/*
 * Shows a sale's items in a RecyclerView through ListAdapter, inflating one product row per item
 * and delegating binding to ProductViewHolder. A single optional click callback is handed to each
 * holder when it is bound. DiffUtil compares items by full equality to work out list changes.
 */
package client

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.ClientSalesResponse

class SalesItemAdapter(
    private var onItemClick: ((sale: ClientSalesResponse.Sale.Item) -> Unit)? = null,
) : ListAdapter<ClientSalesResponse.Sale.Item, ProductViewHolder>(ITEM_CALLBACK) {
    override fun onBindViewHolder(
        holder: ProductViewHolder,
        position: Int,
    ) {
        getItem(position)?.let {
            holder.bind(it)
            // The callback is copied at bind time, so a listener set later reaches only holders
            // bound after that.
            holder.onProductClick = onItemClick
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ProductViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_client_detail_purchase_product,
                    parent,
                    false,
                )
        return ProductViewHolder(view)
    }

    /**
     * Passing null makes holders bound from then on receive no click callback.
     */
    fun setOnItemClickListener(onItemClick: ((sale: ClientSalesResponse.Sale.Item) -> Unit)?) {
        this.onItemClick = onItemClick
    }

    private companion object {
        private val ITEM_CALLBACK =
            object : DiffUtil.ItemCallback<ClientSalesResponse.Sale.Item>() {
                // Identity is full equality, so an item whose fields change is treated as removed
                // and reinserted rather than updated in place.
                override fun areItemsTheSame(
                    oldItem: ClientSalesResponse.Sale.Item,
                    newItem: ClientSalesResponse.Sale.Item,
                ) = oldItem == newItem

                override fun areContentsTheSame(
                    oldItem: ClientSalesResponse.Sale.Item,
                    newItem: ClientSalesResponse.Sale.Item,
                ) = oldItem == newItem
            }
    }
}
