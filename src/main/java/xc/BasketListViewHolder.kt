/*
 * Binds the saved baskets screen: an adapter for the other baskets, the active basket row, the
 * close and clear buttons, and two progress bars. Click listeners are held in fields and read at
 * tap time. setBaskets filters against the active basket as it is when called. showActiveBasket
 * should therefore come first, and setBaskets must run again after the active basket changes.
 */
package xc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.BasketCacheEntity

/** The saved baskets screen: the active basket, the list of the others and their progress. */
class BasketListViewHolder(private val rootView: ViewGroup) {

    private var onBasketClick: ((BasketCacheEntity) -> Unit)? = null
    private var onActiveBasketClick: ((BasketCacheEntity) -> Unit)? = null
    /**
     * Stays null until showActiveBasket is called, and taps on the active row are ignored until
     * then.
     */
    private var activeBasket: BasketCacheEntity? = null
    private val adapter = BasketsAdapter()

    init {
        rootView.findViewById<RecyclerView>(ViewIds.basketListRecyclerView).adapter = adapter
        rootView.findViewById<View>(ViewIds.basketListActiveBasketTextView).setOnClickListener {
            activeBasket?.let { basket -> onActiveBasketClick?.invoke(basket) }
        }
    }

    /**
     * Runs the block with this holder as receiver and returns the holder, so the setters can be
     * grouped in one call.
     */
    fun setup(block: BasketListViewHolder.() -> Unit): BasketListViewHolder = apply(block)

    fun setOnBasketClickListener(listener: (BasketCacheEntity) -> Unit) {
        onBasketClick = listener
    }

    fun setOnActiveBasketClickListener(listener: (BasketCacheEntity) -> Unit) {
        onActiveBasketClick = listener
    }

    fun setOnCloseListener(listener: () -> Unit) {
        rootView.findViewById<View>(ViewIds.basketListCloseButton).setOnClickListener { listener() }
    }

    fun setOnClearListener(listener: () -> Unit) {
        rootView.findViewById<View>(ViewIds.basketListClearButton).setOnClickListener { listener() }
    }

    fun setBaskets(baskets: List<BasketCacheEntity>) {
        // For example, if the baskets are A, B and C and B is active, the adapter shows A and C.
        adapter.baskets = baskets.filter { it.id != activeBasket?.id }
    }

    fun showActiveBasket(basket: BasketCacheEntity) {
        activeBasket = basket
        rootView.findViewById<TextView>(ViewIds.basketListActiveBasketTextView).text = basket.title()
    }

    fun showProgress(isProgress: Boolean) {
        rootView.findViewById<ProgressBar>(ViewIds.basketListProgressBar).visibility = if (isProgress) View.VISIBLE else View.GONE
    }

    fun showLoading(isProgress: Boolean) {
        // This is a separate progress bar from the one showProgress uses.
        rootView.findViewById<ProgressBar>(ViewIds.basketListUnlinkProgressBar).visibility = if (isProgress) View.VISIBLE else View.GONE
    }

    /**
     * The title is built from the client's first name, or the no-name label, and the sum of item
     * quantities. For example, items with quantities 2 and 3 give 5.
     */
    private fun BasketCacheEntity.title(): String =
        rootView.context.getString(R.string.basket_list_item, client?.name?.first ?: rootView.context.getString(R.string.label_client_no_name), items.sumOf { it.qty })

    private inner class BasketsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var baskets: List<BasketCacheEntity> = emptyList()
            set(value) {
                field = value
                // Each assignment redraws the whole list.
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_basket_list, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val basket = baskets[position]
            holder.itemView.findViewById<TextView>(ViewIds.basketListItemTextView).text = basket.title()
            // The basket is captured at bind time and read from the listener field when tapped.
            holder.itemView.setOnClickListener { onBasketClick?.invoke(basket) }
        }

        override fun getItemCount() = baskets.size
    }
}
