/*
 * Binds one colour swatch row: it tints the swatch view, hides the row when there is no colour and
 * forwards taps to the item's own handler.
 */
package app.productdetail2

import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds

class AlternativeProductViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
    fun bind(alternativeProduct: AlternativeProductColor) {
        if (alternativeProduct.color != null) {
            rootView.findViewById<View>(ViewIds.itemProductDetailColorView).backgroundTintList =
                ColorStateList.valueOf(alternativeProduct.color)
        }
        // A null colour makes the row GONE, so the old tint kept on a recycled view is never
        // shown.
        rootView.visibility =  alternativeProduct.color.let { if (it == null) View.GONE else View.VISIBLE }
        rootView.setOnClickListener { handleClick(alternativeProduct, it) }
    }

    private fun handleClick(alternativeProduct: AlternativeProductColor, view: View?) {
        alternativeProduct.clickHandler()
    }

    data class AlternativeProductColor(
        val color: Int?,
        val clickHandler: () -> Unit,
    )
}
