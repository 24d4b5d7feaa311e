/*
 * Holds one description page and, on bind, writes the label's name and description into the two
 * text views in its item view.
 */
package app.saledetail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import ua.lanlefen.domain.models.network.ProductLabel

class ProductLabelViewHolder(
    private val rootView: View,
) : RecyclerView.ViewHolder(rootView) {

    fun bind(data: ProductLabel) = with(itemView) {
        findViewById<TextView>(ViewIds.saleNameTextView).text = data.name
        findViewById<TextView>(ViewIds.saleDescriptionTextView).text = data.description
    }
}
