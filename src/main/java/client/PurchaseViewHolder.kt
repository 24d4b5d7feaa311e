/*
 * Shows one sale: its date, its price, its written-off and accrued bonuses, and a nested
 * RecyclerView of the sale's items driven by a SalesItemAdapter. The nested list is wired once in
 * init with a shared view pool, and bind only refreshes the text and submits the items. Callers go
 * through setup, which runs their block and then hands onProductClick to the product adapter.
 */
package client

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import decoration.ItemSpacingDecoration as SpaceItemDecoration
import app.ui.extensions.formatDateUkrainian
import app.ui.extensions.formatMoney
import app.ui.extensions.parseDate
import app.ui.extensions.toDp
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.ClientSalesResponse

class PurchaseViewHolder(
    itemView: View,
    productRecyclerPool: RecyclerView.RecycledViewPool,
    var onProductClick: ((ClientSalesResponse.Sale.Item) -> Unit)? = null
) : RecyclerView.ViewHolder(itemView) {

    private val productAdapter by lazy {
        SalesItemAdapter()
    }

    init {
        itemView.findViewById<RecyclerView>(R.id.orders_items_rcv).apply {
            setRecycledViewPool(productRecyclerPool)
            setHasFixedSize(false)
            addItemDecoration(SpaceItemDecoration(6.toDp()))
            adapter = productAdapter
        }
    }

    fun bind(sale: ClientSalesResponse.Sale) {
        // The date is parsed with the yyyy-MM-dd pattern and reformatted as dd.MM.yyyy; if parsing
        // returns null, the field is left blank.
        itemView
            .findViewById<TextView>(R.id.orders_date).text = sale.date.parseDate("yyyy-MM-dd")
            ?.formatDateUkrainian("dd.MM.yyyy") ?: ""

        itemView.findViewById<TextView>(R.id.orders_bonuses_write_off).text =
            itemView.context.getString(
                R.string.label_money_short_format,
                sale.writtenOffBonuses.formatMoney()
            )

        itemView.findViewById<TextView>(R.id.orders_price).text =
            itemView.context.getString(R.string.label_money_short_format, sale.price.formatMoney())
        itemView.findViewById<TextView>(R.id.orders_bonuses_cashback).text =
            itemView.context.getString(
                R.string.label_money_short_format,
                sale.accruedBonuses.formatMoney()
            )

        productAdapter.submitList(sale.items)
    }

    fun setup(init: PurchaseViewHolder.() -> Unit) {
        // Because the block runs first, an onProductClick set inside it reaches the product
        // adapter; reassigning it later, outside setup, does not.
        init()
        productAdapter.setOnItemClickListener(onProductClick)
    }
}
