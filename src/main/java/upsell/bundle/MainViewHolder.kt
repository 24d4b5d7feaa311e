/*
 * Binds a main-part item's name, formatted group price and image into its row; unlike the extra
 * rows, it has no buttons or callbacks.
 */
package upsell.bundle

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.extensions.formatMoney as toPriceGroupFormattedString
import di.glide.GlideApp
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.BundleItem

class MainViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

  fun bindMainItem(item: BundleItem) {
    itemView.findViewById<TextView>(ViewIds.productNameTextView).text = item.name
    itemView.findViewById<TextView>(ViewIds.productPriceTextView).text = itemView.context.getString(
      R.string.label_money_short_format,
      item.price.group.toPriceGroupFormattedString()
    )
    // The placeholder stays until the image from imageUrl loads, and the image then cross-fades
    // in.
    GlideApp.with(itemView.context)
      .load(item.imageUrl)
      .placeholder(R.drawable.ic_place_holder)
      .transition(DrawableTransitionOptions.withCrossFade())
      .into(itemView.findViewById<ImageView>(ViewIds.productImageView))
  }
}
