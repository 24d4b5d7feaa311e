/*
 * Row view for one street. It shows the street's name and turns taps into calls to a replaceable
 * handler.
 */
package fe

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.lanlefen.domain.models.network.Street
import repository.product.ViewIds

class StreetViewHolder(rootView: View,
                       var clickHandler: (() -> Unit)? = null)
    : RecyclerView.ViewHolder(rootView) {

    init {
        // The listener is attached once. It reads clickHandler at tap time, so the adapter can
        // swap the handler on each bind without adding new listeners.
        rootView.setOnClickListener {
            clickHandler?.invoke()
        }
    }

    fun bind(data: Street) {
        itemView.apply {
            findViewById<TextView>(ViewIds.streetNameTextView).text = data.name
        }
    }
}
