/*
 * Shows a single-choice list of credit products headed by an "all products" row. submitProducts
 * wraps the products into ListItem rows with their selection flags and hands them to ListAdapter
 * for diffing. Each bound holder gets a click lambda that reports the row's CreditProduct through
 * onItemClick, or null for the "all" row.
 */
package app.lanvarel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.CreditProduct

class CreditProductAdapter(
    private var onItemClick: ((CreditProduct?) -> Unit)? = null
) : ListAdapter<CreditProductAdapter.ListItem, CreditProductViewHolder>(DIFF_CALLBACK) {

    override fun getItemViewType(position: Int): Int = getItem(position).viewTypeOf()

    // 0 for the "all products" row, 1 for a single product row
    private fun ListItem.viewTypeOf(): Int = when (this) {
        is ListItem.AllProductsItem -> 0
        is ListItem.ProductItem -> 1
    }

    /**
     * The click lambda is reset on every bind, so a recycled holder always reports the item it
     * currently shows.
     */
    override fun onBindViewHolder(holder: CreditProductViewHolder, position: Int) {
        getItem(position)?.let { item ->
            holder.setOnClick {
                notifyItemSelected(item)
            }
            holder.bind(item)
        }
    }

    /**
     * Both view types share one layout; the difference between rows is handled in
     * CreditProductViewHolder.bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditProductViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dialog_filter, parent, false)
            .let { CreditProductViewHolder(it) }
    }

    /**
     * Example: with current null, the leading "all" row is selected; with a current product, only
     * rows whose id equals its id are selected.
     */
    fun submitProducts(creditProducts: List<CreditProduct>, currentCreditProduct: CreditProduct?) {
        mutableListOf<ListItem>().run {
            add(ListItem.AllProductsItem(currentCreditProduct == null))
            addAll(creditProducts.map { ListItem.ProductItem(it, it.id == currentCreditProduct?.id) })
            submitList(this)
        }
    }

    private fun notifyItemSelected(item: ListItem) {
        onItemClick?.invoke((item as? ListItem.ProductItem)?.value)
    }

    fun setOnItemClick(onItemClick: ((CreditProduct?) -> Unit)?) {
        this.onItemClick = onItemClick
    }

    sealed class ListItem(val isSelected: Boolean) {
        class ProductItem(val value: CreditProduct, isSelected: Boolean) : ListItem(isSelected)
        class AllProductsItem(isSelected: Boolean) : ListItem(isSelected)
    }

    private companion object {
        private val DIFF_CALLBACK = ItemDiffCallback()
    }

    /**
     * ListItem does not override equals, so these checks compare references, and rows rebuilt by
     * submitProducts never match earlier ones.
     */
    private class ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return areItemsTheSame(oldItem, newItem)
        }
    }
}
