/*
 * Shows a mixed search list of product, category and subtitle rows in a RecyclerView. A caller
 * passes SearchRow values to setData. getItemViewType maps each row's subclass to an integer type,
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder passes the row to the
 * matching holder, which fills its views and wires the row's click handler. Every callback reads
 * the items list by adapter position, so that list changes only through setData.
 */
package search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util2.CollectionUtils
import di.glide.GlideHelper
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.SearchCategory

class SearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for getItemCount, getItemViewType and onBindViewHolder; it is a separate
     * instance from whatever list the caller passes in.
     */
    private val items = ArrayList<SearchRow>()

    /**
     * The when is exhaustive over the sealed SearchRow, so a new subclass fails to compile here
     * until it gets a type; onCreateViewHolder must also handle that type or it throws.
     */
    private fun rowType(row: SearchRow) = when (row) {
        is SearchRow.ProductRow -> TYPE_PRODUCT
        is SearchRow.CategoryRow -> TYPE_CATEGORY
        is SearchRow.SubTitleRow -> TYPE_SUB_TITLE
    }

    /**
     * The list is refilled before notifyDataSetChanged, so the rebind of every visible row reads
     * the new data; notifying first would rebind stale rows.
     */
    fun setData(data: List<SearchRow>) {
        CollectionUtils.replaceAll(items, data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder was created for this position's view type, so the safe cast normally
        // succeeds; if they ever disagree the cast yields null and the row is left unbound rather
        // than crashing.
        when (holder) {
            is ProductViewHolder -> (items[position] as? SearchRow.ProductRow)?.let {
                holder.bind(
                    it
                )
            }
            is CategoryViewHolder -> (items[position] as? SearchRow.CategoryRow)?.let {
                holder.bind(
                    it
                )
            }
            is SubTitleViewHolder -> (items[position] as? SearchRow.SubTitleRow)?.let {
                holder.bind(
                    it
                )
            }
            else -> throw IllegalArgumentException("Unknown holder type $holder")
        }
    }

    /**
     * viewType comes from getItemViewType; for example, a SubTitleRow gives TYPE_SUB_TITLE (3),
     * which inflates item_search_subtitle into a SubTitleViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself; parent only
            // supplies layout params.
            TYPE_PRODUCT -> ProductViewHolder(
                inflater.inflate(
                    R.layout.item_search_product,
                    parent,
                    false
                )
            )
            TYPE_CATEGORY -> CategoryViewHolder(
                inflater.inflate(
                    R.layout.item_search_category,
                    parent,
                    false
                )
            )
            TYPE_SUB_TITLE -> SubTitleViewHolder(
                inflater.inflate(
                    R.layout.item_search_subtitle,
                    parent,
                    false
                )
            )
            else -> throw IllegalArgumentException("Unknown item view type $viewType")
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return rowType(items[position])
    }

    sealed class SearchRow {

        data class ProductRow(
            val product: Product,
            val price: String?,
            val clickHandler: () -> Unit
        ) : SearchRow()

        data class CategoryRow(val category: SearchCategory, val clickHandler: () -> Unit) :
            SearchRow()

        data class SubTitleRow(val title: String) : SearchRow()
    }

    private class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Views are looked up by id on every bind, and the click listener is replaced each time,
         * so a recycled view runs the handler of the row it now shows.
         */
        fun bind(item: SearchRow.ProductRow) = with(itemView) {

            findViewById<TextView>(ViewIds.brandTextView).text = item.product.brand
            findViewById<TextView>(ViewIds.nameTextView).text = item.product.name
            findViewById<TextView>(ViewIds.priceTextView).text = item.price
            setOnClickListener {
                onItemClick(
                    item,
                    it
                )
            }

            // images may be null, which leaves avatarUrl null; the placeholder stays in the avatar
            // view until a load finishes, and the cross fade animates the swap.
            val context: Context = context
            val avatarUrl = item.product.images?.avatarUrl
            GlideHelper.getManager(context)
                .load(avatarUrl)
                .placeholder(R.drawable.ic_place_holder)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(findViewById<ImageView>(ViewIds.avatarImageView))
        }

        private fun onItemClick(item: SearchRow.ProductRow, view: View) {
            item.clickHandler.invoke()
        }
    }

    private class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Sets only the category name and replaces the listener, so a recycled view calls the
         * current row's handler.
         */
        fun bind(item: SearchRow.CategoryRow) = with(itemView) {
            findViewById<TextView>(ViewIds.categoryNameTextView).text = item.category.name
            setOnClickListener {
                onItemClick(item, it)
            }
        }

        private fun onItemClick(item: SearchRow.CategoryRow, view: View) {
            item.clickHandler.invoke()
        }
    }

    private class SubTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Subtitle rows get no click listener.
         */
        fun bind(item: SearchRow.SubTitleRow) = with(itemView) {
            findViewById<TextView>(ViewIds.subTitleTextView).text = item.title
        }
    }

    companion object {

        /**
         * The values only need to be distinct and shared by rowType and onCreateViewHolder.
         */
        private const val TYPE_PRODUCT = 0
        private const val TYPE_CATEGORY = 1
        private const val TYPE_SUB_TITLE = 3
    }

}
