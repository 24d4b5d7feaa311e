/*
 * Renders basket service rows in a RecyclerView from ViewState entries that carry display strings
 * and their own click callbacks. setItems stores the list and forces a full rebind. bind fills in
 * the id, name and price text, toggles the info button and the share block, and routes each click
 * back to the state's callback. A delete also touches the row's SwipeLayout after its callback has
 * run.
 */
package app.di.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.replaceAll
import ids.ViewIds
import ua.lanlefen.commons.widgets.swipe.SwipeLayout
import ua.lanlefen.digitalassistant.R

class BasketServiceAdapter : RecyclerView.Adapter<BasketServiceAdapter.ServiceViewHolder>() {

    data class ViewState(
        val id: String,
        val name: String,
        val price: String,
        val infoVisible: Boolean,
        val infoClickHandler: () -> Unit,
        val deleteClickHandler: () -> Unit,
        val productId: String,
        val bundleId: String?,
        val share: String?,
        val onShareClick: () -> Unit
    )

    class ServiceViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        private fun onInfoClick(data: ViewState, view: View) {
            data.infoClickHandler()
        }

        /**
         * The delete callback runs first, then offsetLeftAndRight(0) is called on the row's
         * SwipeLayout, which is looked up from the row root rather than from the clicked button.
         */
        private fun onDeleteClick(data: ViewState, root: View, view: View) {
            data.deleteClickHandler()
            root.findViewById<SwipeLayout>(ViewIds.basketItemServiceSwipeLayout).offsetLeftAndRight(0)
        }

        private fun onShareClicked(data: ViewState, view: View) = data.onShareClick()

        /**
         * Every listener is set on every bind with the current data captured, so a recycled row
         * never fires the callbacks of the item it showed before.
         */
        fun bind(data: ViewState) = with(itemView) {
            findViewById<TextView>(ViewIds.basketItemServiceId).text = data.id
            findViewById<TextView>(ViewIds.basketItemServiceName).text = data.name
            findViewById<TextView>(ViewIds.basketItemServicePrice).text = data.price

            findViewById<ImageButton>(ViewIds.basketItemServiceInfoButton).let {
                // GONE rather than INVISIBLE, so a hidden info button gives up its space in the
                // row; its listener is still attached but cannot be tapped.
                it.visibility = if (data.infoVisible) View.VISIBLE else View.GONE

                it.setOnClickListener { onInfoClick(data, it) }
            }

            findViewById<ImageButton>(ViewIds.basketItemServiceDeleteButton).setOnClickListener { onDeleteClick(data, this, it) }

            val share = this.findViewById<View>(ViewIds.itemBasketServiceShareLayout)

            // A null share hides the whole block, while its text is still assigned, so the hidden
            // text view is simply left empty.
            share.visibility = if (data.share != null) View.VISIBLE else View.GONE
            share.findViewById<AppCompatTextView>(ViewIds.itemBasketServiceShareText).text = data.share

            share.setOnClickListener { onShareClicked(data, it) }
        }
    }

    private val items = mutableListOf<ViewState>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_basket_item_service, parent, false)
        return ServiceViewHolder(view)
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(newItems: List<ViewState>) {
        items.replaceAll(newItems)
        notifyDataSetChanged()
    }
}
