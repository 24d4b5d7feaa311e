/*
 * Renders one warehouse row and forwards taps to clickListener, which the adapter replaces on each
 * bind.
 */
package delivery.shipment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util2.DateFormatter
import app.util2.DateParser
import ua.lanlefen.domain.models.network.DeliveryShippingWarehouse

class ShipmentPlaceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var clickListener: (() -> Unit)? = null

    init {
        // One listener is set per view and reads clickListener at tap time, so rebinding only
        // swaps the lambda.
        itemView.setOnClickListener {
            clickListener?.invoke()
        }
    }

    fun bind(data: DeliveryShippingWarehouse, isSelected: Boolean, shipmentDate: String?) {
        itemView.isSelected = isSelected
        itemView.findViewById<TextView>(ViewIds.nameTextView).text = data.name
        itemView.findViewById<TextView>(ViewIds.shipmentDateTextView).apply {
            text = shipmentDate?.let {
                // The date string is parsed with the yyyy-MM-dd pattern and reformatted for
                // display. The text stays null if parsing returns null.
                DateParser.parse(it, "yyyy-MM-dd")?.let { date -> DateFormatter.format(date) }
            }
            // The date view is hidden when no date string was given.
            visibility = if (shipmentDate != null) View.VISIBLE else View.GONE
        }
    }
}
