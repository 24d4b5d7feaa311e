/*
 * Binds one cost row of the credit offer detail list: the cost type picks a label string, the
 * money value is formatted with the resource-aware short money formatter, and an accent image is
 * shown or hidden. Each bind looks its views up by id again, so the holder keeps no view
 * references between binds.
 */
package app.creditdetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.formatShortMoneyRes
import app.ui.extensions.setInvisible
import app.ui.extensions.setVisible
import credit.offer.detail.CreditDetailAdapter.DetailItem.ExtraType as CostType
import ua.lanlefen.digitalassistant.R

class CostRowViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The when covers every CostType with no else branch, so adding a constant to that enum stops
     * compilation here until it gets a label.
     */
    private fun getLabelRes(type: CostType): Int = when (type) {
        CostType.DAY_OVERPAYMENT -> R.string.credit_offer_detail_label_day_overpayment
        CostType.MONTHLY_PAYMENT_AFTER_GRACE_PERIOD -> R.string.credit_offer_detail_label_monthly_payment_after_grace_period
        CostType.MONTHLY_PAYMENT_IN_GRACE_PERIOD -> R.string.credit_offer_detail_label_monthly_payment_in_grace_period
        CostType.TOTAL_COST_AT_REPAYMENT_IN_GRACE_PERIOD -> R.string.credit_offer_detail_label_total_cost_at_repayment_in_grace_period
        CostType.PRICE_RISING_IN_GRACE_PERIOD -> R.string.credit_offer_detail_label_price_rising_in_grace_period
        CostType.TOTAL_COST_IN_GRACE_PERIOD -> R.string.credit_offer_detail_label_total_cost_in_grace_period
        CostType.TOTAL_COST -> R.string.credit_offer_detail_label_total_cost
        CostType.TOTAL_INCREASE -> R.string.credit_offer_detail_label_total_increase
    }

    fun bindCostRow(type: CostType, value: Float, isAccentLabel: Boolean) {
        itemView.findViewById<TextView>(R.id.tv_cost_label).text =
            itemView.context.getString(getLabelRes(type))
        itemView.findViewById<TextView>(R.id.tv_cost_value).text =
            value.formatShortMoneyRes(itemView.resources)

        // A non-accent row calls setInvisible, not a gone helper, for the marker image.
        itemView.findViewById<ImageView>(R.id.iv_cost_color).run {
            if (isAccentLabel) {
                setVisible()
            } else {
                setInvisible()
            }
        }
    }
}
