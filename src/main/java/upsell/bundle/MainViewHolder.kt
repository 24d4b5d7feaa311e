package upsell.bundle

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util2.toPriceGroupFormattedString
import di.glide.i_2
import p3.c_2
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.BundleItem

/**
 * Binds a main-part row with name, price and image. It has no scroll buttons, since a main row
 * holds exactly one item.
 */
class MainViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

  fun bindMainItem(item: BundleItem) {
    itemView.findViewById<TextView>(ViewIds.productNameTextView).text = item.name
    itemView.findViewById<TextView>(ViewIds.productPriceTextView).text = itemView.context.getString(
      R.string.label_money_short_format,
      item.price.group.toPriceGroupFormattedString()
    )
    i_2.b(itemView.context)
      .p(item.imageUrl)
      .Q(R.drawable.ic_place_holder)
      .v0(c_2.h())
      .p0(itemView.findViewById<ImageView>(ViewIds.productImageView))
  }
}
