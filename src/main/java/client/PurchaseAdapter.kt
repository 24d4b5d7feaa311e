/*
 * Turns a list of sales into RecyclerView rows: one header row first, then one purchase row per
 * sale, each shown by a PurchaseViewHolder that lists that sale's products. Rows live in the
 * adapter's own list, filled by submitSales and read by getItem, getItemViewType and getItemCount,
 * and each submission redraws everything. Every purchase holder gets the same lazily created view
 * pool, and each bind passes onItemProductClick down to the products.
 */
package client

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.ClientSalesResponse

/**
 * Adapter for client's purchases
 */
class PurchaseAdapter(
    var onItemProductClick: ((ClientSalesResponse.Sale.Item) -> Unit)? = null
) : ListAdapter<PurchaseAdapter.Row, RecyclerView.ViewHolder>(diffCallback) {

    private companion object {
        const val HEADER = 0
        const val PURCHASE = 1

        /**
         * Two headers always match; two purchases match only when their sales are equal, and
         * contents are judged by the same test.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Row>() {
            override fun areItemsTheSame(
                oldItem: Row,
                newItem: Row
            ): Boolean = when {
                oldItem is PurchaseAdapter.Row.Header && newItem is PurchaseAdapter.Row.Header -> {
                    true
                }

                oldItem is PurchaseAdapter.Row.Purchase && newItem is PurchaseAdapter.Row.Purchase -> {
                    oldItem.sale == newItem.sale
                }

                else -> false
            }

            override fun areContentsTheSame(oldItem: Row, newItem: Row): Boolean =
                areItemsTheSame(oldItem, newItem)

        }
    }

    /**
     * Created once per adapter and handed to every PurchaseViewHolder, so product views scrolled
     * out of one sale can be reused by another.
     */
    private val recycledPool by lazy {
        RecyclerView.RecycledViewPool()
    }

    private val items = mutableListOf<Row>()

    /**
     * Rows are rebuilt from scratch: an empty list still yields the header alone, and three sales
     * yield four rows, with the header at position 0.
     */
    fun submitSales(list: List<ClientSalesResponse.Sale>) {
        items.clear()
        items.add(Row.Header)
        items += list.map { Row.Purchase(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HEADER -> {
                val v = inflater.inflate(R.layout.item_client_detail_purchase_header, parent, false)
                HeaderHolder(v)
            }

            PURCHASE -> {
                val v = inflater.inflate(R.layout.item_client_detail_purchase, parent, false)
                PurchaseViewHolder(v, recycledPool)
            }

            else -> throw IllegalArgumentException("Unknown item view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PurchaseViewHolder) {
            val row = getItem(position)
            if (row is Row.Purchase) {
                // Inside setup the click callback is assigned before setup forwards it to the
                // product adapter, so clicks reach the current handler; header rows need no
                // binding.
                holder.setup {
                    bind(row.sale)
                    onProductClick = onItemProductClick
                }
            }
        }
    }

    // rows are kept in the local list, not in the ListAdapter's differ
    override fun getItem(position: Int): Row = items[position]

    override fun getItemViewType(position: Int): Int = viewTypeOf(items[position])

    override fun getItemCount(): Int = items.size

    // view holder for the header row
    class HeaderHolder(view: View) : RecyclerView.ViewHolder(view)

    private fun viewTypeOf(row: Row) = when (row) {
        is Row.Header -> HEADER
        is Row.Purchase -> PURCHASE
    }

    sealed class Row {
        object Header : Row()
        data class Purchase(val sale: ClientSalesResponse.Sale) : Row()
    }
}
