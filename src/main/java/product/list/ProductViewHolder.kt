/*
 * Fills one product row with its prices, brand, name, shop quantity, image, up to five label
 * icons, and basket and compare toggles. The owner calls setup with a block that assigns the three
 * callbacks and calls bind; setup then attaches click listeners that forward to those callbacks.
 * Tapping a toggle hides it behind a progress spinner and reports the new checked state. The
 * toggle only comes back when bind runs again with updated states. Each view is looked up by id on
 * every access rather than cached.
 */
package product.list

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.ui.loadImage
import app.util2.dpToPx
import app.util2.PriceFormatter.formatPrice
import di.glide.GlideHelper
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.isAvailable
import ua.lanlefen.domain.models.network.withDiscount

class ProductViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    /**
     * Whether the product can be bought; setting it enables or disables the basket toggle.
     */
    private var isAvailable: Boolean = true
        set(value) {
            field = value
            itemView.findViewById<ToggleButton>(ViewIds.basketToggle).isEnabled = value
        }

    var onItemClick: (() -> Unit)? = null
    var onBasketClick: ((Boolean) -> Unit)? = null
    var onCompareClick: ((Boolean) -> Unit)? = null

    /**
     * The regular price is drawn struck through, since it is shown only next to a discounted
     * price.
     */
    init {
        with(itemView.findViewById<TextView>(ViewIds.priceTextView)) {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * With the regular price visible, quantity moves to the left edge (bias 0) and the discount
     * price to the right (bias 1); with it hidden, both are centred (bias 0.5).
     */
    private fun setPriceVisible(visible: Boolean) {
        with(itemView.findViewById<TextView>(ViewIds.priceTextView)) {
            this.visibility = if (visible) View.VISIBLE else View.GONE
        }
        (itemView.findViewById<TextView>(ViewIds.quantityTextView).layoutParams as? ConstraintLayout.LayoutParams)
            ?.let { lp -> lp.horizontalBias = if (visible) 0f else 0.5f }
        (itemView.findViewById<TextView>(ViewIds.discountPriceTextView).layoutParams as? ConstraintLayout.LayoutParams)
            ?.let { lp -> lp.horizontalBias = if (visible) 1f else 0.5f }
    }

    /**
     * The selected state is true only for a positive count, so 0 shows the unselected style and 3
     * the selected one.
     */
    private fun setQuantity(quantity: Int) {
        with(itemView.findViewById<TextView>(ViewIds.quantityTextView)) {
            text = context.getString(R.string.label_quantity_short_format, quantity)
            isSelected = quantity > 0
        }
    }

    private fun setBrand(brand: CharSequence?) {
        itemView.findViewById<TextView>(ViewIds.brandTextView).text = brand
    }

    private fun setName(name: CharSequence?) {
        itemView.findViewById<TextView>(ViewIds.nameTextView).text = name
    }

    /**
     * A ToggleButton flips its checked state before its click listener runs, so the reported value
     * is the state the user asked for.
     */
    private fun onCompareToggled(view: View) {
        showCompareProgress()
        onCompareClick?.invoke(itemView.findViewById<ToggleButton>(ViewIds.compareToggle).isChecked)
    }

    private fun onItemClicked(view: View) {
        onItemClick?.invoke()
    }

    private fun onBasketToggled(view: View) {
        showBasketProgress()
        onBasketClick?.invoke(itemView.findViewById<ToggleButton>(ViewIds.basketToggle).isChecked)
    }

    /**
     * INVISIBLE rather than GONE keeps the toggle's space, so the spinner takes its place without
     * shifting the layout.
     */
    private fun showBasketProgress() {
        itemView.findViewById<ToggleButton>(ViewIds.basketToggle).visibility = View.INVISIBLE
        itemView.findViewById<ProgressBar>(ViewIds.basketProgress).visibility = View.VISIBLE
    }

    private fun showCompareProgress() {
        itemView.findViewById<ToggleButton>(ViewIds.compareToggle).visibility = View.INVISIBLE
        itemView.findViewById<ProgressBar>(ViewIds.compareProgress).visibility = View.VISIBLE
    }

    /**
     * Sets the toggle to the given state and hides the spinner; this is the only place that clears
     * a spinner started by a basket click.
     */
    private fun setBasketState(value: Boolean) {
        with(itemView.findViewById<ToggleButton>(ViewIds.basketToggle)) {
            isChecked = value
            this.visibility = View.VISIBLE
        }
        itemView.findViewById<ProgressBar>(ViewIds.basketProgress).visibility = View.INVISIBLE
    }

    /**
     * Counterpart of setBasketState for the compare toggle and its spinner.
     */
    private fun setCompareState(value: Boolean) {
        with(itemView.findViewById<ToggleButton>(ViewIds.compareToggle)) {
            isChecked = value
            this.visibility = View.VISIBLE
        }
        itemView.findViewById<ProgressBar>(ViewIds.compareProgress).visibility = View.INVISIBLE
    }

    /**
     * Fills every view from the product and the adapter's basket and compare states; each view is
     * set unconditionally, so nothing from a previous product survives recycling.
     */
    fun bind(data: Product, basketState: Boolean, compareState: Boolean) {
        // Missing prices fall back to 0 before they are formatted.
        discountPrice = data.prices?.discountPrice ?: 0f
        price = data.prices?.price ?: 0f

        setPriceVisible(data.withDiscount())

        setBrand(data.brand)
        setName(data.name)
        setQuantity(data.availability.shop)
        this.isAvailable = data.isAvailable
        setBasketState(basketState)
        setCompareState(compareState)

        itemView.findViewById<ToggleButton>(ViewIds.basketToggle).isEnabled = data.isAvailable

        // Shows a placeholder until the product's avatar image is loaded into the row.
        GlideHelper.getManager(itemView.context)
            .load(data.images?.avatarUrl)
            .placeholder(R.drawable.ic_place_holder)
            .into(itemView.findViewById<ImageView>(ViewIds.productImage))

        // At most five label icons are shown
        with(itemView.findViewById<LinearLayout>(ViewIds.labelsContainer)) {
            // Cleared first because the holder may be reused; the first five labels then become
            // 24dp square icons with a 1dp margin on each side.
            removeAllViews()
            data.labels.orEmpty()
                .take(5)
                .map { it.avatarUrl }
                .map {
                    ImageView(itemView.context).apply {
                        layoutParams = LinearLayout.LayoutParams(24.dpToPx(), 24.dpToPx()).apply {
                            leftMargin = 1.dpToPx()
                            topMargin = 1.dpToPx()
                            rightMargin = 1.dpToPx()
                            bottomMargin = 1.dpToPx()
                        }
                        loadImage(it)
                    }
                }
                .forEach(this::addView)
        }
    }

    /**
     * Runs the block with this holder as receiver, then attaches listeners that call whichever
     * callbacks are assigned at click time, so rebinding with new callbacks changes what a click
     * reports.
     */
    fun setup(init: ProductViewHolder.() -> Unit) {
        init()
        itemView.setOnClickListener(this::onItemClicked)
        itemView.findViewById<ToggleButton>(ViewIds.basketToggle).setOnClickListener(this::onBasketToggled)
        itemView.findViewById<ToggleButton>(ViewIds.compareToggle).setOnClickListener(this::onCompareToggled)
    }

    /**
     * Setting a price also writes it, formatted, into its text view; bind sets both prices on
     * every call.
     */
    private var discountPrice: Float = 0f
        set(value) {
            val view = itemView.findViewById<TextView>(ViewIds.discountPriceTextView)
            field = value
            view.text = formatPrice(value, view.resources)
        }

    private var price: Float = 0f
        set(value) {
            val view = itemView.findViewById<TextView>(ViewIds.priceTextView)
            field = value
            view.text = formatPrice(value, view.resources)
        }
}
