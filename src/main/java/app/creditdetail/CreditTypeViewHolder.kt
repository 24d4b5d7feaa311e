/*
 * Binds the count and amount row of a credit offer and picks its two captions from the credit
 * type. Each type maps to a pair whose first string captions the count and whose second captions
 * the amount. Here tv_first_payment holds totalAmount, not a first payment.
 */
package app.creditdetail

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.formatShortMoneyRes
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.CreditType

class CreditTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private fun getTypeLabels(creditType: CreditType): Pair<Int, Int> = when (creditType) {
        CreditType.PARTS_PAY -> R.string.credit_offer_detail_label_payments_count to R.string.credit_offer_detail_label_payment_amount
        // INSTALLMENT_PLAN and CREDIT share the count caption and differ only in the amount
        // caption.
        CreditType.INSTALLMENT_PLAN -> R.string.credit_offer_detail_label_remaining_payments to R.string.credit_offer_detail_label_payment_without_over_payments
        CreditType.CREDIT -> R.string.credit_offer_detail_label_remaining_payments to R.string.credit_offer_detail_label_monthly_payment
    }

    fun bindCreditType(totalCount: Int, totalAmount: Float, type: CreditType?) {
        itemView.findViewById<TextView>(R.id.tv_offer_details).text = totalCount.toString()
        itemView.findViewById<TextView>(R.id.tv_first_payment).text = totalAmount.formatShortMoneyRes(itemView.resources)

        // With a null type, labels is null and both captions are set to null, so they show no text
        // while the count and amount are still displayed.
        val labels = type?.let { getTypeLabels(it) }

        itemView.findViewById<TextView>(R.id.tv_counts_caption).text =
            labels?.let { itemView.context.getString(it.first) }

        itemView.findViewById<TextView>(R.id.tv_amount_caption).text =
            labels?.let { itemView.context.getString(it.second) }
    }
}
