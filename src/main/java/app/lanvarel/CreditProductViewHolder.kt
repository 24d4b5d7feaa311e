/*
 * Binds one row of the credit product dialog. The text shows a product name or the "all credit
 * products" string, and selection adds a green check drawable and a tinted background. Clicks on
 * the item view are forwarded to the lambda the adapter sets.
 */
package app.lanvarel

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.lanvarel.CreditProductAdapter.ListItem
import app.resources.ViewIds
import app.ui.extensions.setCompoundDrawablesWithBounds as setCompoundDrawableResources
import ua.lanlefen.digitalassistant.R

class CreditProductViewHolder(rootView: View, private var onClick: (() -> Unit)? = null) : RecyclerView.ViewHolder(rootView) {

    init {
        itemView.setOnClickListener(::onItemClicked)
    }

    /**
     * Reads onClick at click time, so a lambda set after construction still takes effect.
     */
    private fun onItemClicked(view: View) {
        onClick?.invoke()
    }

    fun setOnClick(onClick: (() -> Unit)?) {
        this.onClick = onClick
    }

    fun bind(data: CreditProductAdapter.ListItem) {
        itemView.findViewById<TextView>(ViewIds.itemFilterDialogNameTextView)
            .text = when (data) {
                is ListItem.ProductItem -> data.value.name
                else -> itemView.context.getString(R.string.conditional_shares_all_credit_products)
            }
        // Both branches set the drawable and color because the holder is reused; without the else
        // branch an unselected row could keep an earlier check.
        val backgroundColor = if (data.isSelected) {
            itemView.findViewById<TextView>(ViewIds.itemFilterDialogNameTextView).setCompoundDrawableResources(end = R.drawable.ic_check_green)
            R.color.main_green_transparent_25
        } else {
            itemView.findViewById<TextView>(ViewIds.itemFilterDialogNameTextView).setCompoundDrawableResources()
            R.color.transparent
        }
        itemView.findViewById<TextView>(ViewIds.itemFilterDialogNameTextView)
            .setBackgroundColor(ContextCompat.getColor(itemView.context, backgroundColor))
    }
}
