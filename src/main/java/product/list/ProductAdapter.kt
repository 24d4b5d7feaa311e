/*
 * Shows pages of Product items in a RecyclerView, as list or grid rows, with an optional progress
 * row after the last product while loading is true. Basket and compare membership is held here as
 * lists of product ids. Each product row reads those lists when it is bound, and replacing a list
 * rebinds only the rows whose membership may have changed. The three click callbacks receive the
 * product that was bound into the clicked row.
 */
package product.list

import androidx.paging.PagedListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import adapter.ProgressViewHolder
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.ViewType
import ua.lanlefen.domain.models.network.Product

class ProductAdapter(
    var onItemClick: ((Product) -> Unit)? = null,
    var onBasketItemClick: ((Product, Boolean) -> Unit)? = null,
    var onCompareItemClick: ((Product, Boolean) -> Unit)? = null
) : PagedListAdapter<Product, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The three view-type codes are what getItemViewType returns and onCreateViewHolder switches
     * on; TYPE_LOADING marks the trailing progress row.
     */
    private companion object {
        const val TYPE_LIST = 0
        const val TYPE_GRID = 1
        const val TYPE_LOADING = 2

        /**
         * Paging diffing treats two products as the same row when their ids match, and as
         * unchanged only when the whole objects are equal, so an edited product with the same id
         * is redrawn in place rather than removed and inserted.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Product>() {
            override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    /**
     * Ids of products currently in the basket; read at bind time to set each row's basket toggle,
     * and replaced wholesale by setBasketIds.
     */
    private val basketIds: MutableList<String> = arrayListOf()
    private fun contains(basketId: String) = basketId in basketIds

    /**
     * Ids of products currently in the compare list, used like basketIds but for the compare
     * toggle.
     */
    private val compareIds: MutableList<String> = arrayListOf()
    private fun containsInCompare(id: String) = id in compareIds

    /**
     * Scans every position, skipping the progress row, and rebinds each row whose product id
     * matches; if the id sits at several positions, all of them are refreshed, while unloaded
     * (null) items never match.
     */
    fun refreshItem(itemId: String) {
        repeat(itemCount) { position ->
            if (getItemViewType(position) != TYPE_LOADING) {
                if (getItem(position)?.id == itemId) {
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Replaces the basket ids and rebinds only rows whose basket state may have changed, which
     * also clears any spinner a basket click left on those rows.
     */
    fun setBasketIds(ids: List<String>) {
        // The union of the old and new ids, so a row is rebound both when it enters and when it
        // leaves the basket; e.g. old [a, b] and new [b, c] rebinds a, b and c.
        val oldIds = basketIds + ids
        basketIds.clear()
        basketIds += ids
        repeat(itemCount) { position ->
            if (getItemViewType(position) != TYPE_LOADING) {
                if (getItem(position)?.id in basketIds) {
                    notifyItemChanged(position)
                } else if (getItem(position)?.id in oldIds) {
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Works like setBasketIds, but for the compare list and the compare toggle.
     */
    fun setCompareIds(ids: List<String>) {
        val oldIds = compareIds + ids
        compareIds.clear()
        compareIds += ids
        repeat(itemCount) { position ->
            if (getItemViewType(position) != TYPE_LOADING) {
                if (getItem(position)?.id in compareIds) {
                    notifyItemChanged(position)
                } else if (getItem(position)?.id in oldIds) {
                    notifyItemChanged(position)
                }
            }
        }
    }

    // The loading indicator is shown as an extra row after the last product
    var loading: Boolean = false
        set(value) {
            val previousState = field
            // The extra row is checked before and after the change so the matching insert or
            // remove can be reported at super.getItemCount(), the index just past the last
            // product; e.g. with 20 products, turning loading on inserts position 20 and itemCount
            // becomes 21.
            val hadExtraRow = hasExtraRow()
            field = value
            val hasExtraRowNow = hasExtraRow()
            if (hadExtraRow != hasExtraRowNow) {
                if (hadExtraRow) notifyItemRemoved(super.getItemCount())
                else notifyItemInserted(super.getItemCount())
            } else if (hasExtraRowNow && previousState != value) {
                notifyItemChanged(itemCount - 1)
            }
        }

    /**
     * Switching between list and grid rebinds every row, so each one is redrawn with the other
     * view type and therefore the other layout.
     */
    var viewType: ViewType = ViewType.LIST
        set(value) {
            if (field != value) {
                field = value
                notifyItemRangeChanged(0, itemCount)
            }
        }

    private fun hasExtraRow() = loading

    /**
     * The last position is the progress row only while loading; every other position uses the
     * current layout mode.
     */
    override fun getItemViewType(position: Int) = when {
        hasExtraRow() && position == itemCount - 1 -> TYPE_LOADING
        else -> when (viewType) {
            ViewType.LIST -> TYPE_LIST
            ViewType.GRID -> TYPE_GRID
        }
    }

    /**
     * Product rows get fresh callbacks that capture the bound product before bind runs, so a click
     * on a recycled holder reports the product now shown; a null item leaves the holder as it was,
     * and a progress row just shows or hides its spinner.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ProductViewHolder -> {
                val product = getItem(position)
                if (product != null) {
                    holder.setup {
                        onItemClick = { this@ProductAdapter.onItemClick?.invoke(product) }
                        onBasketClick = { onBasketItemClick?.invoke(product, it) }
                        onCompareClick = { onCompareItemClick?.invoke(product, it) }
                        bind(
                            product,
                            basketState = contains(product.id),
                            compareState = containsInCompare(product.id)
                        )
                    }
                }
            }
            is ProgressViewHolder -> holder.setProgressVisible(loading)
            else -> throw IllegalArgumentException("Unknown holder type $holder")
        }
    }

    /**
     * Both product layouts use ProductViewHolder, which finds its views by the same ids in either
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (itemViewType) {
            TYPE_LIST -> inflater
                .inflate(R.layout.item_product_list, parent, false)
                .let(::ProductViewHolder)

            TYPE_GRID -> inflater
                .inflate(R.layout.item_product_grid, parent, false)
                .let(::ProductViewHolder)

            TYPE_LOADING -> inflater
                .inflate(R.layout.item_progress_indicator, parent, false)
                .let(::ProgressViewHolder)

            else -> throw IllegalArgumentException("Unknown item view type $viewType")
        }
    }

    /**
     * Adds one position for the progress row while loading.
     */
    override fun getItemCount(): Int = super.getItemCount() + if (hasExtraRow()) 1 else 0
}
