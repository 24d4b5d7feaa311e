/*
 * Renders the mixed entries of one order in a single RecyclerView, giving each kind of entry its
 * own row layout. getItemViewType maps an entry's subtype to an int code. onCreateViewHolder turns
 * that code into the matching binding and holder, and onBindViewHolder casts the entry back to the
 * subtype that holder expects. These three methods must stay in step: a new kind of entry needs a
 * new code, a new creation branch and a new binding branch. setItems replaces the whole list and
 * treats null as empty.
 */
package app.di.internet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IssueDateBinding
import app.databinding.MainInfoBinding
import app.databinding.OrderHeaderBinding
import app.databinding.OrderItemBinding
import app.databinding.PaymentItemBinding
import app.databinding.ProductItemBinding
import app.databinding.TextItemBinding
import ua.lanlefen.presentation.RaldaRiaActivity

internal class OrderItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The codes only need to be distinct. RecyclerView reuses a holder only for rows that share
     * the same code, and therefore the same layout.
     */
    companion object {
        private const val TYPE_MAIN_INFO = 0
        private const val TYPE_ORDER_HEADER = 1
        private const val TYPE_PRODUCT_ITEM = 2
        private const val TYPE_ORDER_ITEM = 3
        private const val TYPE_TEXT_ITEM = 4
        private const val TYPE_PAYMENT_ITEM = 5
        private const val TYPE_ISSUE_ON_DATE = 6
    }

    private val items =
        mutableListOf<RaldaRiaActivity.ViewState.Order.OrderEntry>()

    /**
     * Clears the list first, so passing null or an empty list leaves no rows. Every call redraws
     * all rows.
     */
    fun setItems(item: List<RaldaRiaActivity.ViewState.Order.OrderEntry>?) {
        items.clear()
        if (item != null) {
            items.addAll(item)
        }
        notifyDataSetChanged()
    }

    /**
     * This when compiles without an else, so its seven branches cover every OrderEntry subtype.
     * The codes do not match the subtype names one to one: a Credit entry gets the product layout,
     * a Product entry the order item layout, and a Price entry the text layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is RaldaRiaActivity.ViewState.Order.OrderEntry.MainInfo -> TYPE_MAIN_INFO
            is RaldaRiaActivity.ViewState.Order.OrderEntry.OrderHeader -> TYPE_ORDER_HEADER
            is RaldaRiaActivity.ViewState.Order.OrderEntry.Credit -> TYPE_PRODUCT_ITEM
            is RaldaRiaActivity.ViewState.Order.OrderEntry.Product -> TYPE_ORDER_ITEM
            is RaldaRiaActivity.ViewState.Order.OrderEntry.Price -> TYPE_TEXT_ITEM
            is RaldaRiaActivity.ViewState.Order.OrderEntry.PaymentStatus -> TYPE_PAYMENT_ITEM
            is RaldaRiaActivity.ViewState.Order.OrderEntry.LorlaVel -> TYPE_ISSUE_ON_DATE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The else branch only runs for a code outside 0 to 6, which getItemViewType never
        // returns.
        return when (viewType) {
            TYPE_MAIN_INFO -> MainInfoViewHolder(MainInfoBinding.inflate(inflater, parent, false))
            TYPE_ORDER_HEADER -> OrderHeaderViewHolder(OrderHeaderBinding.inflate(inflater, parent, false))
            TYPE_PRODUCT_ITEM -> ProductViewHolder(ProductItemBinding.inflate(inflater, parent, false))
            TYPE_ORDER_ITEM -> OrderItemViewHolder(OrderItemBinding.inflate(inflater, parent, false))
            TYPE_TEXT_ITEM -> TextViewHolder(TextItemBinding.inflate(inflater, parent, false))
            TYPE_PAYMENT_ITEM -> PaymentViewHolder(PaymentItemBinding.inflate(inflater, parent, false))
            TYPE_ISSUE_ON_DATE -> IssueDateViewHolder(IssueDateBinding.inflate(inflater, parent, false))
            else -> throw IllegalStateException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Each cast relies on the holder having been created for this position's view type. For
        // example, a Price entry at position 2 gives code 4, which creates a TextViewHolder, so
        // the cast to Price succeeds.
        when (holder) {
            is MainInfoViewHolder -> holder.bind(item as RaldaRiaActivity.ViewState.Order.OrderEntry.MainInfo)
            is OrderHeaderViewHolder -> holder.bind(item as RaldaRiaActivity.ViewState.Order.OrderEntry.OrderHeader)
            is ProductViewHolder -> holder.bind(item as RaldaRiaActivity.ViewState.Order.OrderEntry.Credit)
            is OrderItemViewHolder -> holder.bind(item as RaldaRiaActivity.ViewState.Order.OrderEntry.Product)
            is TextViewHolder -> holder.bind(item as RaldaRiaActivity.ViewState.Order.OrderEntry.Price)
            is PaymentViewHolder -> holder.bind(item as RaldaRiaActivity.ViewState.Order.OrderEntry.PaymentStatus)
            is IssueDateViewHolder -> holder.bind(item as RaldaRiaActivity.ViewState.Order.OrderEntry.LorlaVel)
        }
    }

    override fun getItemCount(): Int = items.size


}
