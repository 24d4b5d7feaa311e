/*
 * Shows recommended products in a RecyclerView, each row built from an immutable ViewState whose
 * click callbacks come from the caller. setItems updates the backing list and redraws every row.
 * onBindViewHolder then passes the item at each position to the view holder. The holder looks up
 * its views by id on every bind and writes text, visibility, markers and the image into them.
 * Tapping the row runs clickHandler. Tapping the price-tag button runs addToPriceTagClickHandler
 * and then closes that row's swipe layout.
 */
package layout.recommendation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.extensions.loadImage
import app.ui.extensions.replaceAll as replace
import ua.lanlefen.commons.widgets.swipe.SwipeLayout
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.share.widget.LayoutMarkersView

class RecommendationAdapter : RecyclerView.Adapter<RecommendationAdapter.RecommendationViewHolder>() {
    /**
     * This is the adapter's only store of rows, so getItemCount and onBindViewHolder must both
     * read this same list for positions to stay valid.
     */
    private val items = mutableListOf<ViewState>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendationViewHolder {
        val context = parent.context
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while
        // parent still supplies the layout params.
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.item_layout_recommendation, parent, false)
        return RecommendationViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecommendationViewHolder, position: Int) {
        val item = items[position]

        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(data: List<ViewState>) {
        items.replace(data)
        // No per-item diff is computed, so every visible row is rebound and change animations are
        // lost.
        notifyDataSetChanged()
    }

    class RecommendationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: ViewState) {
            itemView.findViewById<TextView>(ViewIds.itemLayoutProductIdTextView).text = item.id
            itemView.findViewById<TextView>(ViewIds.itemLayoutProductNameTextView).text = item.name
            itemView.findViewById<AppCompatTextView>(ViewIds.itemLayoutProductCountTextView).text = item.count
            // The selected state mirrors availability, so the count view's layout can style itself
            // through its selected state.
            itemView.findViewById<AppCompatTextView>(ViewIds.itemLayoutProductCountTextView).isSelected = item.isAvailable
            itemView.findViewById<TextView>(ViewIds.itemLayoutProductPriceTextView).text = item.price
            // A null price leaves the view with empty text and hides it.
            itemView.findViewById<TextView>(ViewIds.itemLayoutProductPriceTextView).isVisible = item.price != null
            itemView.findViewById<TextView>(ViewIds.itemLayoutProductDiscountPriceTextView).text = item.discountPrice
            itemView.findViewById<TextView>(ViewIds.itemLayoutProductBonusesTextView).text = item.bonuses

            val markers = itemView.findViewById<LayoutMarkersView>(ViewIds.itemLayoutProductMarkersView)
            markers.brandZone = item.brandZone
            markers.brandZoneColorRes = item.brandZoneColorRes
            markers.rma = item.rma
            markers.creditMarker = item.creditMarker

            itemView.findViewById<ImageView>(ViewIds.itemLayoutProductImageView).loadImage(item.imageUrl)
            // Listeners are replaced on each bind, so a recycled row calls the current item's
            // handlers and not those of the item it showed before.
            itemView.findViewById<ImageButton>(ViewIds.itemLayoutProductAddToPriceTagButton).let {
                it.isEnabled = item.addToPriceTagsEnabled
                it.setOnClickListener {
                    onAddToPriceTagClick(item, itemView)
                }
            }
            itemView.findViewById<ConstraintLayout>(ViewIds.itemLayoutProductContainer).setOnClickListener {
                onItemClick(item)
            }
        }

        private fun onItemClick(item: ViewState) {
            item.clickHandler()
        }

        private fun onAddToPriceTagClick(item: ViewState, view: View) {
            item.addToPriceTagClickHandler()
            // Here view is the row's itemView, so closing the swipe layout hides the revealed
            // button once the action has run.
            view.findViewById<SwipeLayout>(ViewIds.itemLayoutProductSwipeLayout).close()
        }
    }

    /**
     * All displayed values arrive preformatted as strings. Nullable markers and price may be
     * absent. The two lambdas take part in data class equality and hashCode.
     */
    data class ViewState(
            val id: String,
            val name: String,
            val count: String,
            val isAvailable: Boolean,
            val price: String?,
            val discountPrice: String,
            val bonuses: String?,
            val brandZone: String?,
            val brandZoneColorRes: Int?,
            val rma: String?,
            val creditMarker: String?,
            val imageUrl: String,
            val addToPriceTagClickHandler: () -> Unit,
            val addToPriceTagsEnabled: Boolean,
            val clickHandler: () -> Unit
    )
}
