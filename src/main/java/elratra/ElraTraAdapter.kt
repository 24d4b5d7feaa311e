/*
 * Shows a list of price-tag rows in a RecyclerView, each built from a ViewState whose prices,
 * counts and bonuses are already formatted strings. setItems replaces the stored list and redraws
 * every row. onBindViewHolder hands the state at that position to the holder's bind, which fills
 * the text views, wires both click listeners to the state's lambdas and starts a Glide image load
 * into the row's image view.
 */
package elratra

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.target.ViewTarget

import di.glide.GlideHelper
import app.resources.ViewIds
import app.ui.extensions.strikeThrough
import app.util2.CollectionUtils

import ua.lanlefen.digitalassistant.R

class ElraTraAdapter: RecyclerView.Adapter<ElraTraAdapter.PriceTagViewHolder>() {

    class PriceTagViewHolder(view: View): RecyclerView.ViewHolder(view) {

        /**
         * Every call looks up each view by id again, with no cached references. The returned Glide
         * target is ignored by onBindViewHolder.
         */
        fun bind(state: ViewState): ViewTarget<ImageView, Drawable> {
            itemView.findViewById<TextView>(ViewIds.itemElraTraConsignmentNameTextView).text = state.name //product name
            itemView.findViewById<TextView>(ViewIds.itemElraTraConsignmentCountTextView).text = state.count //product count
            // The selected flag mirrors availability, so a state-based drawable or text color on
            // this view can style in-stock and out-of-stock rows differently.
            itemView.findViewById<TextView>(ViewIds.itemElraTraConsignmentCountTextView).isSelected = state.isAvailable
            itemView.findViewById<TextView>(ViewIds.itemElraTraConsignmentDiscountPriceTextView).text = state.discountPrice //product discount price
            itemView.findViewById<TextView>(ViewIds.itemElraTraConsignmentPriceTextView).apply {
                strikeThrough()
                text = state.price //old price
                // INVISIBLE rather than GONE keeps the old-price space in the layout, so rows with
                // and without an old price line up the same.
                visibility = if (state.price == null) View.INVISIBLE else View.VISIBLE
            }
            itemView.findViewById<TextView>(ViewIds.itemElraTraConsignmentBonusesTextView).text = state.bonuses //bonuses
            itemView.findViewById<ImageButton>(ViewIds.itemElraTraConsignmentPrintButton).setOnClickListener { state.printClickHandler() } //print
            itemView.findViewById<ConstraintLayout>(ViewIds.itemElraTraConsignmentRootLayout).setOnClickListener { state.clickHandler() } //item product

            // Calling into() on a recycled ImageView replaces any earlier request for that view.
            // The placeholder is shown until the image arrives.
            return GlideHelper.getManager(itemView.context)
                .load(state.imageUrl)
                .placeholder(R.drawable.ic_place_holder)
                .into(itemView.findViewById<ImageView>(ViewIds.itemElraTraConsignmentImageView))
        }
    }

    /**
     * The handlers are closures built by the caller, so each row's clicks act on that row's own
     * data.
     */
    data class ViewState(
        val name: String,
        val count: String,
        val isAvailable: Boolean,
        val price: String?, //old price
        val discountPrice: String?, //product discount price
        val bonuses: String?,
        val imageUrl: String?,
        val printClickHandler: () -> Unit,
        val clickHandler: () -> Unit
    )

    /**
     * Belongs to the adapter and changes only through setItems.
     */
    private val items: MutableList<ViewState> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceTagViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_price_tag_history_consignment, parent, false)
        return PriceTagViewHolder(view)
    }

    override fun onBindViewHolder(holder: PriceTagViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(data: List<ViewState>) {
        CollectionUtils.replaceAll(items, data)
        // No diff is computed, so every visible row is rebound after each replacement.
        notifyDataSetChanged()
    }
}
