/*
 * Shows one shop row with its name and a short quantity label.
 */
package app.di.remains

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.lanlefen.digitalassistant.R
import yb.ViewIds

class ShopViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(shopName: String, quantity: Int) {
        itemView.findViewById<TextView>(ViewIds.remainsShopName).text = shopName
        // Values above 3 show the greater-than form of 3, so 5 and 40 read the same; 0 to 3 show
        // the number itself, and both are wrapped in the short quantity format.
        itemView.findViewById<TextView>(ViewIds.remainsShopQuantity).text = quantity.formatQuantity()
    }

    // Quantities above max are shown in the "greater than max" form.
    private fun Int.formatQuantity(
        context: Context = itemView.context,
        max: Int = 3
    ) = context.getString(
        R.string.label_quantity_short_string_format,
        if (this > max) context.getString(R.string.label_greater_number_format, max)
        else this.toString()
    )

    companion object
}
