/*
 * Shows basket lines from ViewState values in a list. ListAdapter diffs each submitted list with
 * the callback built by ViewState. Each holder inflates the basket item layout, fills the title,
 * price, quantity and two code texts, and routes the two code buttons to the lambdas carried by
 * the state. Clicks do not change the adapter: callers react through those lambdas and submit new
 * states.
 */
package basket.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import resources.ViewIds
import ua.lanlefen.digitalassistant.R

class NorleLinBasketAdapter :
    ListAdapter<NorleLinBasketAdapter.ViewState, NorleLinBasketAdapter.BasketViewHolder>(
        NorleLinBasketAdapter.ViewState.createDiffCallback()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasketViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_preliminary_check_basket,
                parent,
                false
            )
        return BasketViewHolder(view)
    }

    /**
     * getItem reads from the list most recently applied by the ListAdapter diff.
     */
    override fun onBindViewHolder(holder: BasketViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class BasketViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * Every field and listener is set again on each bind, so a recycled row never keeps values
         * or click targets from an earlier item.
         */
        fun bind(state: ViewState) {
            itemView.findViewById<TextView>(ViewIds.TITLE)
                .text = state.title

            itemView.findViewById<TextView>(ViewIds.PRICE)
                .text = state.price

            itemView.findViewById<TextView>(ViewIds.QUANTITY)
                .text = state.quantity

            itemView.findViewById<TextView>(ViewIds.TEXT_CODE_SELLER)
                .text = state.sydeVex

            itemView.findViewById<TextView>(ViewIds.TEXT_CODE_PROMOTER)
                .text = state.codePromoter

            // Services hide the quantity and show the SERVICE label instead. For example,
            // isService = true gives QUANTITY GONE and SERVICE VISIBLE.
            itemView.findViewById<TextView>(ViewIds.QUANTITY)
                .visibility = if (state.isService) View.GONE else View.VISIBLE

            itemView.findViewById<TextView>(ViewIds.SERVICE)
                .visibility = if (state.isService) View.VISIBLE else View.GONE

            itemView.findViewById<ConstraintLayout>(ViewIds.BUTTON_CODE_SELLER)
                .setOnClickListener { state.onClickSydeVex() }

            itemView.findViewById<ConstraintLayout>(ViewIds.BUTTON_CODE_PROMOTER)
                .setOnClickListener { state.onClickCodePromoter() }

            // One flag enables or disables both code buttons together.
            itemView.findViewById<ConstraintLayout>(ViewIds.BUTTON_CODE_SELLER)
                .isEnabled = state.codesEnabled

            itemView.findViewById<ConstraintLayout>(ViewIds.BUTTON_CODE_PROMOTER)
                .isEnabled = state.codesEnabled
        }
    }

    /**
     * Data class equality also compares the two click lambdas. A state rebuilt with new lambda
     * instances is unequal even when all its text matches.
     */
    data class ViewState(
        val title: String,
        val isService: Boolean,
        val price: String,
        val quantity: String,
        val sydeVex: String,
        val codePromoter: String,
        val codesEnabled: Boolean,
        val onClickSydeVex: () -> Unit,
        val onClickCodePromoter: () -> Unit
    ) {
        companion object {
            fun createDiffCallback(): DiffUtil.ItemCallback<ViewState> =
                BasketStateDiffCallback()
        }

        private class BasketStateDiffCallback : DiffUtil.ItemCallback<ViewState>() {
            /**
             * Identity is full equality here. Any changed field makes DiffUtil see a removed item
             * plus an inserted one rather than an item updated in place.
             */
            override fun areItemsTheSame(
                oldItem: ViewState,
                newItem: ViewState
            ): Boolean = oldItem == newItem

            /**
             * This is reached only for pairs that areItemsTheSame already found equal, so it
             * returns true whenever it is called.
             */
            override fun areContentsTheSame(
                oldItem: ViewState,
                newItem: ViewState
            ): Boolean = oldItem == newItem
        }
    }
}
