/*
 * Fills one comparison product card and keeps it in step with list gestures. bind writes the
 * price, name and image into views found by id. updateProgress moves the card's MotionLayout and
 * scales the price text by the same progress value. configure runs a setup block, typically one
 * that stores click callbacks, then wires the remove button and the image to those callbacks. The
 * drag hooks change the card's elevation.
 */
package app.compare.holders

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util2.PriceFormatter
import app.gesture.ItemTouchViewHolder as DragStateListener
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import di.glide.GlideHelper
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.CompareDetailProduct

class CompareProductViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView),
    DragStateListener {

    private var onRemoveClick: (() -> Unit)? = null
    private var onImageClick: (() -> Unit)? = null

    /**
     * A null price clears the label; otherwise the value is formatted and put into the short money
     * string.
     */
    private var price: Float? = null
        set(value) {
            field = value
            itemView.findViewById<AppCompatTextView>(ViewIds.productPrice).text =
                value?.let { p ->
                    itemView.context.getString(
                        R.string.label_money_short_format,
                        PriceFormatter.formatOrNull(p)
                    )
                }
        }

    /**
     * Has no backing field; reads and writes go straight to the name TextView.
     */
    private var name: CharSequence
        get() = itemView.findViewById<TextView>(ViewIds.productName).text
        set(value) {
            itemView.findViewById<TextView>(ViewIds.productName).text = value
        }

    fun bind(product: CompareDetailProduct) {
        price = product.price
        name = product.name
        GlideHelper.getManager(itemView)
            .load(product.imageUrl)
            .placeholder(R.drawable.ic_place_holder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(itemView.findViewById<ImageView>(ViewIds.productImage))
    }

    /**
     * Progress runs from 0 to 1, and both the MotionLayout and the price size follow it.
     */
    fun updateProgress(progress: Float) {

        // Skips all work when the layout already sits at this progress, so repeated calls with the
        // same value cost nothing.
        if (itemView.findViewById<MotionLayout>(ViewIds.productMotionLayout).progress == progress) {
            return
        }
        itemView.findViewById<MotionLayout>(ViewIds.productMotionLayout).progress = progress

        val priceLabel = itemView.findViewById<AppCompatTextView>(ViewIds.productPrice)

        val endPriceTextSize = 20F
        val startPriceTextSize = 14F
        val priceSizeDiff = startPriceTextSize - endPriceTextSize

        // The size goes from 20 at progress 0 to 14 at progress 1; for example, 0.5 gives 20 + (-6
        // × 0.5) = 17.
        val priceTextSize = endPriceTextSize + priceSizeDiff * progress

        priceLabel.textSize = priceTextSize

        // The name view is redrawn only when the transition reaches either end.
        if (progress == 0f || progress == 1f) {
            itemView.findViewById<TextView>(ViewIds.productName).invalidate()
        }
    }

    fun configure(init: CompareProductViewHolder.() -> Unit) {
        this.init()
        // The click listeners read the callback fields when a click happens, so a callback set
        // after configure still takes effect.
        itemView.findViewById<ImageButton>(ViewIds.removeButton).setOnClickListener { onRemoveClick?.invoke() }
        itemView.findViewById<ImageView>(ViewIds.productImage).setOnClickListener { onImageClick?.invoke() }
    }

    fun setOnImageClickListener(listener: (() -> Unit)?) {
        onImageClick = listener
    }

    fun setOnRemoveClickListener(listener: (() -> Unit)?) {
        onRemoveClick = listener
    }

    override fun onItemCleared() {
        itemView.findViewById<MotionLayout>(ViewIds.productMotionLayout).translationZ = 0f
    }

    override fun onItemSelected() {
        // Lifts the card while it is dragged; onItemCleared puts it back to 0.
        itemView.findViewById<MotionLayout>(ViewIds.productMotionLayout).translationZ = 24f
    }

    private companion object
}
