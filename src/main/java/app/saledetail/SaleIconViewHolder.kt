/*
 * Binds a sale icon. It loads the label's avatar image, forwards taps as an index to an optional
 * listener, and switches the item background between a corner shape and transparent.
 */
package app.saledetail

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import app.ui.extensions.loadImage
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.ProductLabel

class SaleIconViewHolder(
    private val rootView: View,
) : RecyclerView.ViewHolder(rootView) {

    fun bindLabel(data: ProductLabel, position: Int, onItemClick: ((Int) -> Unit)?) {
        itemView.findViewById<ImageView>(ViewIds.saleLogoImageView).loadImage(data.avatarUrl)
        // The position is captured at bind time, so a tap reports the index this row had when it
        // was last bound.
        rootView.setOnClickListener { notifyClick(onItemClick, position, it) }
    }

    private fun notifyClick(onItemClick: ((Int) -> Unit)?, position: Int, view: View) {
        onItemClick?.invoke(position)
    }

    fun setCornerBackground() {
        rootView.background =
            ContextCompat.getDrawable(rootView.context, R.drawable.corner_shape)
    }

    fun clearBackground() {
        rootView.background = ContextCompat.getDrawable(rootView.context, R.color.transparent)
    }
}
