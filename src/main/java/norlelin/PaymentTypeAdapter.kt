/*
 * Shows a list of payment types without diffing. submitItems swaps the held list and redraws every
 * row. PaymentTypeViewHolder binds each PaymentTypeState's icon, title, selected and enabled
 * state, and click handler.
 */
package norlelin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util2.replaceWith
import ua.lanlefen.digitalassistant.R

class PaymentTypeAdapter() : RecyclerView.Adapter<PaymentTypeAdapter.PaymentTypeViewHolder>() {
    /**
     * Backing list read by onBindViewHolder and getItemCount, and changed only by submitItems.
     */
    private val items = ArrayList<PaymentTypeState>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentTypeViewHolder {
        val rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_preliminary_check_payment_type, parent, false)
        return PaymentTypeViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: PaymentTypeViewHolder, position: Int) {
        val paymentTypeMethodState = items[position]
        holder.bind(paymentTypeMethodState)
    }

    fun submitItems(data: List<PaymentTypeState>) {
        items.replaceWith(data)
        // A full refresh is needed because no per-item change notifications are sent, so every
        // visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    data class PaymentTypeState(
        val icon: Int,
        val title: String,
        val checked: Boolean,
        val clickHandler: () -> Unit,
        val isEnabled: Boolean,
    ) {
        override fun toString(): String =
            "ViewState(icon=$icon, title=$title, checked=$checked, clickHandler=$clickHandler, isEnabled=$isEnabled)"
    }

    class PaymentTypeViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        fun bind(paymentTypeState: PaymentTypeState) {
            rootView.findViewById<ImageView>(ViewIds.itemNorleLinPaymentTypeIconImageView).setImageResource(paymentTypeState.icon)
            rootView.findViewById<TextView>(ViewIds.itemNorleLinPaymentTypeTitleTextView).text = paymentTypeState.title

            // checked drives the row's selected state and isEnabled its enabled state, and a
            // disabled row does not run its click listener.
            rootView.isSelected = paymentTypeState.checked
            rootView.isEnabled = paymentTypeState.isEnabled
            // Set again on each bind so that recycled rows call the handler of their current
            // state.
            rootView.setOnClickListener { onItemClick(paymentTypeState, it) }
        }

        private fun onItemClick(paymentTypeState: PaymentTypeState, view: View?) {
            paymentTypeState.clickHandler.invoke()
        }
    }

}
