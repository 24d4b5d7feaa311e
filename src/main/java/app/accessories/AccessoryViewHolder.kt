/*
 * Binds one accessory row: its text, stock, prices, image and basket toggle. The adapter calls
 * setup with a block that sets the click callbacks and basket state, then bind fills the views. A
 * basket tap hides the toggle and shows a progress bar, and these stay until a later bind with a
 * non-null basket state shows the toggle again.
 */
package app.accessories

import android.graphics.Paint
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util2.PriceFormatter
import di.glide.GlideHelper
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.AccessoryItem
import ua.lanlefen.domain.models.network.isAvailable
import ua.lanlefen.domain.models.network.withDiscount

class AccessoryViewHolder(
    private val rootView: View,
    private var onClick : (() -> Unit)? = null,
    private var onBasketClick : ((selected: Boolean) -> Unit)? = null
) : RecyclerView.ViewHolder(rootView) {

    /**
     * Done once per holder because paint flags stay across binds; this view shows the crossed-out
     * full price.
     */
    init {
        rootView.findViewById<TextView>(ViewIds.priceTextView).apply {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * Null means no basket state has been given, and bind then leaves the toggle and progress bar
     * as they are.
     */
    private var basketChecked: Boolean? = null

    /**
     * The listeners read the callback fields when clicked, not when attached, so the callbacks set
     * by the block are the ones that run.
     */
    fun setup(block: (AccessoryViewHolder) -> Unit) : AccessoryViewHolder {
        block(this)
        itemView.setOnClickListener {
            onClick?.invoke()
        }
        val toggleButton = itemView.findViewById<ToggleButton>(ViewIds.basketToggleButton)
        toggleButton.setOnClickListener {
            showBasketProgress()
            // ToggleButton flips its checked state before the listener runs, so this passes the
            // new state: true means the user asked to add the item.
            onBasketClick?.invoke(toggleButton.isChecked)
        }
        return this
    }

    fun bind(item: AccessoryItem) {
        // Also hides the progress bar, which ends the loading state started by a basket tap.
        basketChecked?.let { showBasketToggle(it) }
        rootView.findViewById<TextView>(ViewIds.brandTextView).text = item.brand
        rootView.findViewById<TextView>(ViewIds.nameTextView).text = item.name

        rootView.findViewById<TextView>(ViewIds.quantityTextView).apply {
            text = rootView.context.getString(R.string.label_quantity_short_format, item.availability.shop)
            // Selected state follows availability, so the layout can style in-stock and
            // out-of-stock counts differently.
            isSelected = item.isAvailable
        }

        rootView.findViewById<ToggleButton>(ViewIds.basketToggleButton).apply {
            isEnabled = item.isAvailable
        }

        rootView.findViewById<TextView>(ViewIds.discountPriceTextView).apply {
            text = PriceFormatter.formatPrice(item.prices.discountPrice, rootView.resources)
        }

        rootView.findViewById<TextView>(ViewIds.priceTextView).apply {
            text = PriceFormatter.formatPrice(item.prices.price,rootView.resources)
            // INVISIBLE rather than GONE keeps the space, so rows with and without a discount line
            // up.
            visibility = if(item.withDiscount().not()) View.INVISIBLE else View.VISIBLE
        }

        rootView.apply {
            // The placeholder shows while the image loads or when no image is loaded.
            GlideHelper.getManager(rootView.context).load(item.imageUrl)
                .placeholder(R.drawable.ic_place_holder)
                .into(rootView.findViewById(ViewIds.productImageView))
        }
    }

    fun setOnClick(listener: (() -> Unit)?) {
        onClick = listener
    }

    fun setOnBasketClick(listener: ((selected: Boolean) -> Unit)?) {
        onBasketClick = listener
    }

    fun setBasketChecked(checked: Boolean?) {
        basketChecked = checked
    }

    /**
     * Hiding the toggle blocks further taps on this row until it is rebound.
     */
    private fun showBasketProgress() {
        itemView.findViewById<ToggleButton>(ViewIds.basketToggleButton).visibility = View.INVISIBLE
        itemView.findViewById<ProgressBar>(ViewIds.basketProgressBar).visibility = View.VISIBLE
    }

    private fun showBasketToggle(checked: Boolean) {
        itemView.findViewById<ToggleButton>(ViewIds.basketToggleButton).apply {
            isChecked = checked
            visibility = View.VISIBLE
        }
        itemView.findViewById<ProgressBar>(ViewIds.basketProgressBar).visibility = View.INVISIBLE
    }
}
