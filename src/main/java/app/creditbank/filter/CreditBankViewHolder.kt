/*
 * Renders one row of the bank filter list. The text is either the fixed all-banks label or the
 * bank name, and the selected state adds a trailing check icon and a tinted background.
 */
package app.creditbank.filter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.setCompoundDrawablesWithBounds as setDrawables
import app.resources.ViewIds
import ua.lanlefen.digitalassistant.R

class CreditBankViewHolder(
    rootView: View,
    var onClick: (() -> Unit)? = null
) : RecyclerView.ViewHolder(rootView) {

    init {
        // The listener reads onClick at click time, so the adapter can swap the lambda on each
        // bind without registering a new listener.
        itemView.setOnClickListener { onClick?.invoke() }
    }

    fun bind(data: WelteVioAdapter.FilterItem) {
        val textView = itemView.findViewById<TextView>(ViewIds.txtItemDialogChildName)
        textView.text = when (data) {
            is WelteVioAdapter.FilterItem.SelectAllItem -> itemView.context.getString(R.string.conditional_shares_all_banks)
            is WelteVioAdapter.FilterItem.BankItem -> data.bank.name
        }

        val colorId: Int
        if (data.selected) {
            textView.setDrawables(end = R.drawable.ic_check_green)
            colorId = R.color.main_green_transparent_25
        } else {
            // Called with no arguments, it clears any icon a recycled holder still carries from a
            // selected row.
            textView.setDrawables()
            colorId = R.color.transparent
        }
        itemView.findViewById<TextView>(ViewIds.txtItemDialogChildName)
            .setBackgroundColor(ContextCompat.getColor(itemView.context, colorId))
    }

}
