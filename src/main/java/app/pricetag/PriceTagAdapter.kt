/*
 * Renders price tag rows in a RecyclerView, where each row is either a priced item or an add row
 * with scan and search buttons. getItemViewType maps the sealed PriceTagRow subtype to view type 0
 * or 1, and onCreateViewHolder inflates the matching layout. onBindViewHolder hands the row to its
 * holder. Rows carry their own click, swipe and print callbacks, so the adapter keeps no handlers
 * of its own.
 */
package app.pricetag

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import di.glide.GlideApp
import com.bumptech.glide.request.target.ViewTarget
import app.pricetag.PriceTagAdapter.PriceTagRow.AddPriceTag
import app.pricetag.PriceTagAdapter.PriceTagRow.PriceTagItem
import app.ui.ViewIds
import app.ui.extensions.DragListener
import app.ui.extensions.replaceAll
import app.ui.extensions.strikeThrough
import ua.lanlefen.commons.widgets.DragLayout
import ua.lanlefen.digitalassistant.R

class PriceTagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<PriceTagRow>()

    fun replaceItems(data: List<PriceTagRow>) {
        // No diff is computed, so every visible row rebinds after any replacement, even one that
        // changes a single item.
        items.replaceAll(data)
        notifyDataSetChanged()
    }

    /**
     * These numbers must match the branches in onCreateViewHolder: 0 for an item and 1 for the add
     * row. The when needs no else because PriceTagRow is sealed.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is PriceTagItem -> 0
        is AddPriceTag -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If the holder's type does not match the row at this position, the as? cast yields null
        // and let is skipped, so the holder stays unbound without an error.
        when (holder) {
            is PriceTagViewHolder -> (items[position] as? PriceTagItem)?.let { holder.bind(it) }
            is AddPriceTagViewHolder -> (items[position] as? AddPriceTag)?.let { holder.bind(it) }
        }
    }

    /**
     * Any view type other than 0 or 1 throws IllegalStateException through error.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> PriceTagViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_price_tag_item, parent, false))
        1 -> AddPriceTagViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_price_tag_add, parent, false))
        else -> error("Unknown view type: $viewType")
    }

    override fun getItemCount(): Int = items.size

    sealed class PriceTagRow {

        /**
         * Prices arrive as preformatted strings. A null price hides the struck-through price view,
         * while null discount or bonus text just leaves those views empty.
         */
        data class PriceTagItem(
                val name: String,
                val count: String,
                val isAvailable: Boolean,
                val price: String?,
                val discountPrice: String?,
                val bonuses: String?, val imageUrl: String?,
                val printClickHandler: () -> Unit,
                val deleteClickHandler: () -> Unit,
                val swipeHandler: () -> Unit,
                val clickHandler: () -> Unit
        ) : PriceTagRow()

        data class AddPriceTag(
                val scanClickHandler: () -> Unit,
                val searchClickHandler: () -> Unit
        ) : PriceTagRow()

        companion object

    }

    private class AddPriceTagViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private fun onScanClick(state: AddPriceTag, v: View) {
            state.scanClickHandler.invoke()
        }

        private fun onSearchClick(state: AddPriceTag, v: View) {
            state.searchClickHandler.invoke()
        }

        /**
         * Listeners are reset on every bind, so a recycled holder calls the current row's handlers
         * rather than those of the row it showed before.
         */
        fun bind(state: AddPriceTag) {
            itemView.findViewById<TextView>(ViewIds.addPriceTagScanButton).setOnClickListener { onScanClick(state, it) }
            itemView.findViewById<TextView>(ViewIds.addPriceTagSearchButton).setOnClickListener { onSearchClick(state, it) }
        }
    }

    private class PriceTagViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private fun onPrintClick(state: PriceTagItem, v: View) {
            state.printClickHandler.invoke()
        }

        private fun onDeleteClick(state: PriceTagItem, v: View) {
            state.deleteClickHandler.invoke()
        }

        private fun onItemClick(state: PriceTagItem, v: View) {
            state.clickHandler.invoke()
        }

        fun bind(state: PriceTagItem): ViewTarget<ImageView, Drawable> {
            itemView.findViewById<TextView>(ViewIds.itemPriceTagNameTextView).text = state.name
            itemView.findViewById<TextView>(ViewIds.itemPriceTagCountTextView).apply {
                text = state.count
                // Availability is shown only through the view's selected state, not through its
                // text.
                isSelected = state.isAvailable
            }
            itemView.findViewById<TextView>(ViewIds.itemPriceTagDiscountPriceTextView).text = state.discountPrice
            itemView.findViewById<TextView>(ViewIds.itemPriceTagPriceTextView).apply {
                strikeThrough()
                text = state.price
                // isInvisible keeps the view's space when price is null, so the layout does not
                // shift between rows with and without a price.
                isInvisible = state.price == null
            }
            itemView.findViewById<TextView>(ViewIds.itemPriceTagBonusesTextView).text = state.bonuses
            itemView.findViewById<ImageButton>(ViewIds.itemPriceTagPrintImageButton).setOnClickListener { onPrintClick(state, it) }
            itemView.findViewById<ImageButton>(ViewIds.itemPriceTagDeleteImageButton).setOnClickListener { onDeleteClick(state, it) }
            val swipeLayout = itemView.findViewById<DragLayout>(ViewIds.itemPriceTagSwipeLayout)
            // A fresh DragListener is made on each bind, and it captures this row's state.
            val dragListener = DragListener()
            // The swipe handler runs when the row is flung aside, not while binding.
            dragListener.setOnDragFling { _, _, _ -> state.swipeHandler() }
            swipeLayout.setDragListener(dragListener)
            itemView.findViewById<ConstraintLayout>(ViewIds.itemPriceTagContainer).setOnClickListener { onItemClick(state, it) }
            // Glide clears any earlier request on this ImageView before starting this one, so an
            // earlier image load for a recycled row does not finish into it. The placeholder shows
            // until the image arrives. onBindViewHolder ignores the returned target.
            return GlideApp
                    .with(itemView.context)
                    .load(state.imageUrl)
                    .placeholder(R.drawable.ic_place_holder)
                    .into(itemView.findViewById(ViewIds.itemPriceTagImageView))
        }
    }
}
