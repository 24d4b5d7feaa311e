/*
 * Lists payment types with an icon and a title. submitItems replaces the backing list and redraws
 * every row, because no diffing is done. Selection lives in each ViewState's checked flag. A row
 * click only runs the state's clickHandler, so the caller must submit a new list to change which
 * row appears selected.
 */
package basket.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.replaceAll
import resources.ViewIds
import ua.lanlefen.digitalassistant.R

class PaymentTypeAdapter : RecyclerView.Adapter<PaymentTypeAdapter.PaymentTypeViewHolder>() {

    /**
     * Only submitItems changes this list, and notifyDataSetChanged follows every change.
     */
    private val items = mutableListOf<ViewState>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentTypeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_preliminary_check_payment_type,
                parent,
                false
            )
        return PaymentTypeViewHolder(view)
    }

    override fun onBindViewHolder(holder: PaymentTypeViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * An empty submitted list shows no rows.
     */
    override fun getItemCount() = items.size

    fun submitItems(data: List<ViewState>) {
        items.replaceAll(data)
        notifyDataSetChanged()
    }

    class PaymentTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(state: ViewState) {

            itemView.findViewById<ImageView>(ViewIds.ICON)
                .setImageResource(state.icon)

            itemView.findViewById<TextView>(ViewIds.TEXT)
                .text = state.title

            // Set on each bind so a recycled row does not keep the previous item's checked or
            // enabled state.
            itemView.isSelected = state.checked
            itemView.isEnabled = state.isEnabled

            itemView.setOnClickListener {
                state.clickHandler()
            }
        }
    }

    data class ViewState(
        val icon: Int,
        val title: String,
        val checked: Boolean,
        val clickHandler: () -> Unit,
        val isEnabled: Boolean
    )
}
