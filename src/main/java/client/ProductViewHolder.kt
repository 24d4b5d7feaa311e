/*
 * Fills one product row of a sale with its id, name, quantity and price, each passed through a
 * string format resource, and loads the product image with Glide. It also sets a click listener
 * that forwards the bound item, and each bind call replaces it, so a recycled holder reports the
 * item it currently shows.
 */
package client

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.formatMoney
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import di.glide.GlideApp
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.ClientSalesResponse

class ProductViewHolder(
    itemView: View,
    var onProductClick: ((ClientSalesResponse.Sale.Item) -> Unit)? = null
) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: ClientSalesResponse.Sale.Item) {
        itemView.findViewById<TextView>(R.id.product_id).text =
            itemView.context.getString(R.string.label_product_id_format, item.id)

        itemView.findViewById<TextView>(R.id.product_name).text = item.name
        itemView.findViewById<TextView>(R.id.product_qty).text =
            itemView.context.getString(R.string.label_quantity_short_format, item.quantity)
        itemView.findViewById<TextView>(R.id.product_price).text =
            itemView.context.getString(R.string.label_money_short_format, item.price.formatMoney())

        // The placeholder drawable shows while the image loads, and the cross-fade swaps in the
        // loaded image.
        GlideApp.with(itemView.context)
            .load(item.imageUrl)
            .placeholder(R.drawable.ic_place_holder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(itemView.findViewById<ImageView>(R.id.product_image))
        itemView.setOnClickListener {
            // onProductClick is read when the click happens, not at bind time, so a callback
            // assigned after bind still takes effect.
            onProductClick?.invoke(item)
        }
    }
}
