/*
 * Renders the rows of a basket list. Each BasketItemState carries the row texts, a service flag,
 * an enabled flag and two click lambdas. The ListAdapter diffs submitted lists with
 * BasketItemDiffCallback, and BasketItemViewHolder writes one state into the row's views. Taps on
 * the two code areas run the state's own lambdas, so the adapter itself holds no callbacks.
 */
package norlelin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import ua.lanlefen.digitalassistant.R

class NorleLinBasketAdapter :
    ListAdapter<NorleLinBasketAdapter.BasketItemState, NorleLinBasketAdapter.BasketItemViewHolder>(
        BasketItemState.createDiffCallback()
    ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasketItemViewHolder {
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_preliminary_check_basket, parent, false)
        return BasketItemViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: BasketItemViewHolder, position: Int) {
        val basketItemState = getItem(position)
        holder.bind(basketItemState)
    }

    /**
     * Immutable row state. The lambdas take part in the generated equals and hashCode, so
     * rebuilding them as new instances can change how rows compare.
     */
    data class BasketItemState(
        val title: String,
        val isService: Boolean,
        val price: String,
        val quantity: String,
        val sydeVex: String,
        val codePromoter: String,
        val codesEnabled: Boolean,
        val onClickSydeVex: () -> Unit,
        val onClickCodePromoter: () -> Unit,
    ) {
        /**
         * Labels the output ViewState and prints the lambdas through their own toString.
         */
        override fun toString(): String =
            "ViewState(title=$title, isService=$isService, price=$price, quantity=$quantity, sydeVex=" +
                "$sydeVex, codePromoter=$codePromoter, codesEnabled=$codesEnabled, onClickSydeVex=" +
                "$onClickSydeVex, onClickCodePromoter=$onClickCodePromoter)"

        companion object {
            fun createDiffCallback(): DiffUtil.ItemCallback<BasketItemState> {
                return BasketItemDiffCallback()
            }

            /**
             * Both checks use full equality, so a row whose price or quantity changes counts as a
             * different item and is removed and inserted rather than updated in place.
             */
            private class BasketItemDiffCallback : DiffUtil.ItemCallback<BasketItemState>() {
                override fun areItemsTheSame(
                    oldItem: BasketItemState,
                    newItem: BasketItemState
                ): Boolean = oldItem == newItem

                override fun areContentsTheSame(
                    oldItem: BasketItemState,
                    newItem: BasketItemState
                ): Boolean = oldItem == newItem
            }
        }
    }

    class BasketItemViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        fun bind(basketItem: BasketItemState) {
            rootView.findViewById<TextView>(ViewIds.itemNorleLinBasketTitleTextView).text = basketItem.title
            rootView.findViewById<TextView>(ViewIds.itemNorleLinBasketPriceTextView).text = basketItem.price
            rootView.findViewById<TextView>(ViewIds.itemNorleLinBasketCountTextView).text = basketItem.quantity
            rootView.findViewById<TextView>(ViewIds.itemNorleLinBasketSydeVexTextView).text = basketItem.sydeVex
            rootView.findViewById<TextView>(ViewIds.itemNorleLinBasketCodePromoterTextView).text = basketItem.codePromoter

            // Service rows hide the quantity and show the service indicator, and other rows do the
            // opposite; setting both every time also resets recycled views.
            rootView.findViewById<TextView>(ViewIds.itemNorleLinBasketCountTextView).visibility = if (basketItem.isService) View.GONE else View.VISIBLE
            rootView.findViewById<TextView>(ViewIds.itemNorleLinBasketServiceIndicator).visibility = if (basketItem.isService) View.VISIBLE else View.GONE

            // Listeners are set on every bind so that a recycled row calls the lambdas of the
            // state it now shows.
            rootView.findViewById<ConstraintLayout>(ViewIds.itemNorleLinBasketSydeVexLayout).setOnClickListener({ onSellerCodeClick(basketItem, it) })
            rootView.findViewById<ConstraintLayout>(ViewIds.itemNorleLinBasketCodePromoterLayout).setOnClickListener({ onPromoterCodeClick(basketItem, it) })

            // When codesEnabled is false, both code areas are disabled, so their click listeners
            // don't fire.
            rootView.findViewById<ConstraintLayout>(ViewIds.itemNorleLinBasketSydeVexLayout).isEnabled =
                    basketItem.codesEnabled
            rootView.findViewById<ConstraintLayout>(ViewIds.itemNorleLinBasketCodePromoterLayout).isEnabled =
                    basketItem.codesEnabled
        }

        /**
         * The clicked view is ignored, and only the state's lambda runs.
         */
        private fun onPromoterCodeClick(basketItem: BasketItemState, view: View?) {
            basketItem.onClickCodePromoter.invoke()
        }

        private fun onSellerCodeClick(basketItem: BasketItemState, view: View?) {
            basketItem.onClickSydeVex.invoke()
        }

    }
}
