/*
 * Shows one city row: the city name with an end arrow chosen by isExpanded, and passes row taps to
 * whatever clickAction currently holds.
 */
package app.di.remains

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.setCompoundDrawablesWithBounds
import ua.lanlefen.digitalassistant.R
import yb.ViewIds

class CityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The adapter replaces this on every bind; while it is null, taps do nothing.
     */
    var clickAction: (() -> Unit)? = null

    init {
        itemView.setOnClickListener { clickAction?.invoke() }
    }

    fun bind(cityName: String, isExpanded: Boolean) {
        with(itemView.findViewById<TextView>(ViewIds.remainsCityTitle)) {
            text = cityName
            setCompoundDrawablesWithBounds(
                end = if (isExpanded) R.drawable.ic_arrow_collapse else R.drawable.ic_arrow_expand
            )
        }
    }
}
