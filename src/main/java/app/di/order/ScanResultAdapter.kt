/*
 * Displays scanned products as swipeable RecyclerView rows. The adapter keeps its own list of
 * ViewState snapshots, and setItems swaps that list out wholesale. Each snapshot carries both the
 * text to show and the callbacks for the row's actions. ItemViewHolder.bind writes every field
 * into the row and wires the delete, price-tag, content-click and swipe-fling actions straight to
 * those callbacks, so the adapter itself holds no per-item logic.
 */
package app.di.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.DragListener
import app.ui.extensions.loadImage
import app.ui.extensions.replaceAll
import app.ui.extensions.strikeThrough
import ua.lanlefen.commons.widgets.DragLayout
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.share.widget.LayoutMarkersView

class ScanResultAdapter : RecyclerView.Adapter<ScanResultAdapter.ItemViewHolder>() {

    /**
     * Backing list owned by the adapter; it changes only through setItems, so getItemCount and
     * onBindViewHolder read the same contents.
     */
    private val items: MutableList<ViewState> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_layout_scan_result, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // bind also returns the row's DragListener, which is not used here.
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(data: List<ViewState>) {
        items.replaceAll(data)
        // The whole list is replaced without diffing, so every visible row must be rebound.
        notifyDataSetChanged()
    }

    /**
     * Immutable snapshot of one row: display strings come preformatted, and lambdas carry the
     * item's actions, so the holder needs no reference to a view model.
     */
    data class ViewState(
        val id: String,
        val deleteClickHandler: () -> Unit,
        val priceTagClickHandler: () -> Unit,
        val priceTagEnabled: Boolean,
        val name: String,
        val remains: String,
        val isAvailable: Boolean,
        val price: String?,
        val discountPrice: String?,
        val bonuses: String?,
        val imageUrl: String?,
        val brandZone: String?,
        val brandZoneColorRes: Int?,
        val rma: String?,
        val creditMarker: String?,
        val onClick: () -> Unit,
        val onSwipe: () -> Unit
    )

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            // Done once per holder, because the view is reused across binds and this styling does
            // not vary per item.
            itemView.findViewById<TextView>(R.id.itemLayoutProductPriceTextView).strikeThrough()
        }

        fun bind(state: ViewState): DragListener {
            // Listeners are reassigned on every bind; otherwise a recycled holder would still call
            // the previous item's callbacks.
            itemView.findViewById<ImageButton>(R.id.itemTalvaTecDeleteButton).setOnClickListener {
                state.deleteClickHandler()
            }
            itemView.findViewById<ImageButton>(R.id.itemTalvaTecPriceTagButton).apply {
                setOnClickListener {
                    state.priceTagClickHandler()
                    itemView.findViewById<DragLayout>(R.id.itemTalvaTecSwipeLayout).close()
                }
                isEnabled = state.priceTagEnabled
            }
            itemView.findViewById<TextView>(R.id.itemLayoutProductIdTextView).text = state.id
            itemView.findViewById<TextView>(R.id.itemLayoutProductNameTextView).text = state.name
            itemView.findViewById<AppCompatTextView>(R.id.itemLayoutProductRemainsTextView).apply {
                text = state.remains
                // Availability is expressed through the view's selected state, which state-list
                // resources can react to.
                isSelected = state.isAvailable
            }
            itemView.findViewById<TextView>(R.id.itemLayoutProductPriceTextView).apply {
                text = state.price
                // Forced back to VISIBLE on each bind, so a recycled row always shows its price.
                visibility = View.VISIBLE
            }
            itemView.findViewById<TextView>(R.id.itemLayoutProductDiscountPriceTextView).text = state.discountPrice
            itemView.findViewById<TextView>(R.id.itemLayoutProductBonusesTextView).text = state.bonuses
            itemView.findViewById<LayoutMarkersView>(R.id.itemLayoutProductMarkersView).apply {
                brandZone = state.brandZone
                brandZoneColorRes = state.brandZoneColorRes
                rma = state.rma
                creditMarker = state.creditMarker
            }
            itemView.findViewById<ImageView>(R.id.itemLayoutProductImageView).loadImage(state.imageUrl)
            itemView.findViewById<ConstraintLayout>(R.id.itemLayoutProductContentLayout)
                .setOnClickListener {
                    state.onClick()
                }
            // A new DragListener is built on each bind. Its fling callback ignores the three fling
            // arguments and calls this item's onSwipe.
            return itemView.findViewById<DragLayout>(R.id.itemTalvaTecSwipeLayout).run {
                val dragListener = DragListener()
                dragListener.setOnDragFling { _, _, _ -> state.onSwipe() }
                setDragListener(dragListener)
                dragListener
            }
        }
    }
}
