/*
 * Fills the credit summary row with the formatted total price and first payment, and shows the
 * credit amount value and its label only when a credit amount is given. A null first payment is
 * shown as zero, while a null credit amount hides both of its views with setGone.
 */
package app.creditdetail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.formatShortMoneyRes
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import ua.lanlefen.digitalassistant.R

class CreditSummaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bindSummary(totalAmount: Float, firstPayment: Float?, creditAmount: Float?) {
        itemView.findViewById<TextView>(R.id.tv_price_total).text =
            totalAmount.formatShortMoneyRes(itemView.resources)
        itemView.findViewById<TextView>(R.id.tv_first_payment).text =
            (firstPayment ?: 0.0f).formatShortMoneyRes(itemView.resources)

        // Value and label are always toggled together, so the label never appears without a value.
        if (creditAmount != null) {
            itemView.findViewById<TextView>(R.id.creditAmountValueTextView).run {
                text = creditAmount.formatShortMoneyRes(itemView.resources)
                setVisible()
            }
            itemView.findViewById<TextView>(R.id.creditAmountLabelTextView).run {
                setVisible()
            }
        } else {
            itemView.findViewById<TextView>(R.id.creditAmountValueTextView).run {
                setGone()
            }
            itemView.findViewById<TextView>(R.id.creditAmountLabelTextView).run {
                setGone()
            }
        }
    }
}
