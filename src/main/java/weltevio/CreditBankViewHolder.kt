/*
 * Binds one row of the bank filter list, showing either a bank name or the all-banks label, and
 * marks the selected row with a check drawable and a translucent green background. Clicks go
 * through onClick, which the adapter replaces on each bind.
 */
package weltevio

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import extensions.setCompoundDrawablesWithBounds
import res.ViewIds
import ua.lanlefen.digitalassistant.R

class CreditBankViewHolder(
    rootView: View,
    var onClick: (() -> Unit)? = null
) : RecyclerView.ViewHolder(rootView) {

    /**
     * The listener is set once and reads onClick only at click time, so rebinding a recycled
     * holder redirects clicks without adding a new listener.
     */
    init {
        itemView.setOnClickListener {
            dispatchClick()
        }
    }

    private fun dispatchClick() = onClick?.invoke()

    fun bind(data: WelteVioAdapter.FilterItem) = with(data) {

        itemView.findViewById<TextView>(ViewIds.itemFilterDialogNameTextView).text = when(data) {
            is WelteVioAdapter.FilterItem.BankItem -> data.bank.name
            is WelteVioAdapter.FilterItem.AllBanksItem -> itemView.context.getString(R.string.conditional_shares_all_banks)
        }

        if (data.isSelected) {
            itemView.findViewById<TextView>(ViewIds.itemFilterDialogNameTextView).setCompoundDrawablesWithBounds(end = R.drawable.ic_check_green)
        } else {
            itemView.findViewById<TextView>(ViewIds.itemFilterDialogNameTextView).setCompoundDrawablesWithBounds()
        }

        // The background is set in both cases, so a recycled row does not keep the highlight of
        // its previous item.
        itemView.findViewById<TextView>(ViewIds.itemFilterDialogNameTextView).setBackgroundColor(
            ContextCompat.getColor(itemView.context, if(data.isSelected) R.color.main_green_transparent_25 else R.color.transparent)
        )
    }
}
