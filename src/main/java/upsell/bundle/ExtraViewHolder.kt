/*
 * Shows the chosen item of one part group, with up and down buttons that ask the adapter to step
 * to another item in the group. A tap disables both buttons and invokes the callback the adapter
 * assigned on bind. The adapter then rebinds this position, and bindExtraItem enables each button
 * according to whether that direction still has an item.
 */
package upsell.bundle

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.extensions.setGone as hide
import app.ui.extensions.setVisible as show
import app.ui.extensions.formatMoney as toPriceGroupFormattedString
import di.glide.GlideApp
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.BundleItem

class ExtraViewHolder(
  rootView: View,
  var onScrollUp: (() -> Unit)? = null,
  var onScrollDown: (() -> Unit)? = null,
) : RecyclerView.ViewHolder(rootView) {

  init {
    itemView.findViewById<ImageButton>(ViewIds.productScrollUpImageButton).setOnClickListener { onScrollUpClicked() }
    itemView.findViewById<ImageButton>(ViewIds.productScrollDownImageButton).setOnClickListener { onScrollDownClicked() }
  }

  /**
   * Blocks repeated taps until the rebind restores the enabled flags, so one shown state cannot
   * move the group index twice.
   */
  private fun disableButtons() {
    itemView.findViewById<ImageButton>(ViewIds.productScrollUpImageButton).isEnabled = false
    itemView.findViewById<ImageButton>(ViewIds.productScrollDownImageButton).isEnabled = false
  }

  private fun onScrollUpClicked() {
    disableButtons()
    onScrollUp?.invoke()
  }

  private fun onScrollDownClicked() {
    disableButtons()
    onScrollDown?.invoke()
  }

  fun bindExtraItem(item: BundleItem, canScrollUp: Boolean, canScrollDown: Boolean) {
    itemView.findViewById<TextView>(ViewIds.productNameTextView).text = item.name
    itemView.findViewById<TextView>(ViewIds.productPriceTextView).text = itemView.context.getString(
      R.string.label_money_short_format,
      item.price.group.toPriceGroupFormattedString()
    )
    GlideApp.with(itemView.context)
      .load(item.imageUrl)
      .placeholder(R.drawable.ic_place_holder)
      .transition(DrawableTransitionOptions.withCrossFade())
      .into(itemView.findViewById<ImageView>(ViewIds.productImageView))

    // Both buttons show whenever the group has more than one item: the first of three items gives
    // up disabled and down enabled, while a single-item group hides both.
    if (canScrollUp || canScrollDown) {
      itemView.findViewById<ImageButton>(ViewIds.productScrollUpImageButton).show()
      itemView.findViewById<ImageButton>(ViewIds.productScrollDownImageButton).show()
      itemView.findViewById<ImageButton>(ViewIds.productScrollUpImageButton).isEnabled = canScrollUp
      itemView.findViewById<ImageButton>(ViewIds.productScrollDownImageButton).isEnabled = canScrollDown
    } else {
      itemView.findViewById<ImageButton>(ViewIds.productScrollUpImageButton).hide()
      itemView.findViewById<ImageButton>(ViewIds.productScrollDownImageButton).hide()
    }
  }
}
