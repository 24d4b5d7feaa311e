/*
 * Fills one nested bank row with the bank name, formatted through a string resource, and the names
 * of its credit products joined by Kotlin's default ", " separator.
 */
package cyvedex.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.CreditBank

internal class CreditBankViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

    fun bind(item: CreditBank) {
        itemView.findViewById<TextView>(R.id.vBankName).text =
            itemView.context.getString(R.string.conditional_shares_bank_name_with_colon, item.name)

        itemView.findViewById<TextView>(R.id.vCreditProducts).text =
            item.creditProducts.joinToString { it.name }
    }
}
