/*
 * Turns one credit offer into a flat list of rows for a RecyclerView: one amounts row, one
 * payments row, then a set of cost rows that depends on the product type. setCredit rebuilds the
 * whole list from a BasketCreditEntity and the caller's total. It uses the companion helpers for
 * the payment count and per-payment amount, and buildExtraItems for the cost rows, then refreshes
 * every row. getItemViewType maps each row kind to 0, 1 or 2, onCreateViewHolder inflates the
 * holder for that number, and onBindViewHolder casts the row back to its kind to hand its fields
 * to the holder.
 */
package credit.offer.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.creditdetail.CostRowViewHolder
import app.creditdetail.CreditSummaryViewHolder
import app.creditdetail.CreditTypeViewHolder
import credit.offer.detail.CreditDetailAdapter.DetailItem.ExtraType.*
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.BasketCreditEntity
import ua.lanlefen.domain.models.network.CreditType
import ua.lanlefen.domain.models.network.CreditType.*

class CreditDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Both helpers read the grace period for INSTALLMENT_PLAN and the repayment period for CREDIT
    // and PARTS_PAY; any other or missing product type gives 0 or null.
    private companion object {
        /**
         * Falls back step by step: an installment plan with grace duration 3 gives 3, one with no
         * grace period but a total duration of 12 gives 12, and one with neither gives 0.
         */
        private fun getPaymentsCount(credit: BasketCreditEntity): Int = when (credit.product?.type) {
            INSTALLMENT_PLAN -> credit.gracePeriod?.duration ?: credit.total?.duration ?: 0
            CREDIT, PARTS_PAY -> credit.repaymentPeriod?.duration ?: 0
            else -> 0
        }
        /**
         * For installments this is the grace payment without the repayment part; the variant with
         * it is shown separately as a cost row.
         */
        private fun getPaymentAmount(entity: BasketCreditEntity): Float? = when (entity.product?.type) {
            INSTALLMENT_PLAN -> entity.gracePeriod?.paymentAmount?.withoutRepaymentPeriod
            CREDIT, PARTS_PAY -> entity.repaymentPeriod?.paymentAmount
            else -> null
        }
    }

    sealed class DetailItem {
        data class Amounts(val totalAmount: Float, val firstPayment: Float?, val creditAmount: Float?) : DetailItem()
        data class Payments(val paymentsCount: Int, val payment: Float, val creditType: CreditType?) : DetailItem()
        /**
         * A null amount is bound as 0f. hasIcon is set only for the grace monthly payment row and
         * the TOTAL_INCREASE rows.
         */
        data class Extra(val type: ExtraType, val amount: Float?, val hasIcon: Boolean = false) : DetailItem()
        enum class ExtraType {
            MONTHLY_PAYMENT_IN_GRACE_PERIOD,
            MONTHLY_PAYMENT_AFTER_GRACE_PERIOD,
            TOTAL_COST_AT_REPAYMENT_IN_GRACE_PERIOD,
            PRICE_RISING_IN_GRACE_PERIOD,
            TOTAL_COST_IN_GRACE_PERIOD,
            TOTAL_INCREASE,
            DAY_OVERPAYMENT,
            TOTAL_COST
        }
    }

    // Read by every adapter callback. It is empty before setCredit and afterwards always holds
    // Amounts at position 0 and Payments at position 1.
    private val items = mutableListOf<DetailItem>()

    fun setCredit(credit: BasketCreditEntity, totalAmount: Float) {
        items.clear()
        val firstPayment = credit.firstPayment
        // Parts-pay offers show no credit amount, so the row gets null instead of the total's
        // creditAmount.
        val creditAmount = if (credit.product?.type != PARTS_PAY) credit.total?.creditAmount else null
        items += DetailItem.Amounts(totalAmount, firstPayment, creditAmount)
        val paymentsCount = getPaymentsCount(credit)
        // A missing payment amount becomes 0f because Payments takes a non-null Float.
        val paymentAmount = getPaymentAmount(credit) ?: 0f
        items += DetailItem.Payments(paymentsCount, paymentAmount, credit.product?.type)
        items += buildExtraItems(credit)
        // A full refresh is used because the list was cleared and rebuilt, so the row count and
        // row kinds may differ from before.
        notifyDataSetChanged()
    }

    private fun buildExtraItems(credit: BasketCreditEntity): MutableList<DetailItem.Extra> {
        val items = mutableListOf<DetailItem.Extra>()
        // Installment plans give up to five rows, credit gives two or three, parts pay gives one,
        // and any other type gives none.
        when (credit.product?.type) {
            INSTALLMENT_PLAN -> {
                // Without a grace period both of these rows are null and addNonNull drops them;
                // the same holds for the repayment pair below.
                val (monthlyInGrace, totalAtRepaymentInGrace) = credit.gracePeriod?.let {
                    DetailItem.Extra(MONTHLY_PAYMENT_IN_GRACE_PERIOD, it.paymentAmount.withRepaymentPeriod, hasIcon = true) to
                            DetailItem.Extra(TOTAL_COST_AT_REPAYMENT_IN_GRACE_PERIOD, it.repaymentAmount)
                } ?: (null to null)
                val (monthlyAfterGrace, totalInGrace) = credit.repaymentPeriod?.let {
                    DetailItem.Extra(MONTHLY_PAYMENT_AFTER_GRACE_PERIOD, it.paymentAmount) to
                            DetailItem.Extra(TOTAL_COST_IN_GRACE_PERIOD, it.repaymentAmount)
                } ?: (null to null)
                // Always added, even when total or its increasedAmount is null; the row then shows
                // 0f.
                val priceRising = DetailItem.Extra(PRICE_RISING_IN_GRACE_PERIOD, credit.total?.increasedAmount)
                // The argument order fixes the display order, which interleaves grace and
                // after-grace rows.
                items.addNonNull(monthlyInGrace, monthlyAfterGrace, totalAtRepaymentInGrace, priceRising, totalInGrace)
            }
            CREDIT -> {
                items += DetailItem.Extra(TOTAL_INCREASE, credit.total?.increasedAmount, true)
                // The daily overpayment row appears only when a repayment period exists, and it
                // sits between the increase row and the total row.
                credit.repaymentPeriod?.let { items += DetailItem.Extra(DAY_OVERPAYMENT, it.overpaymentPerDayAmount) }
                items += DetailItem.Extra(TOTAL_COST, credit.total?.basketAmount)
            }
            PARTS_PAY -> {
                items += DetailItem.Extra(TOTAL_INCREASE, credit.total?.increasedAmount, true)
            }
            else -> {}
        }
        return items
    }

    // Lets the installment branch pass optional rows in display order while skipping the absent
    // ones.
    private fun MutableList<DetailItem.Extra>.addNonNull(vararg items: DetailItem.Extra?) = addAll(items.filterNotNull())

    // The numbers from getKind must match the cases in onCreateViewHolder; any other number throws
    // there.
    override fun getItemViewType(position: Int): Int = items[position].getKind()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> CreditSummaryViewHolder(inflater.inflate(R.layout.particle_credit_offer_detail_amounts, parent, false))
            1 -> CreditTypeViewHolder(inflater.inflate(R.layout.particle_credit_offer_detail_payments, parent, false))
            2 -> CostRowViewHolder(inflater.inflate(R.layout.item_credit_offer_detail_extra, parent, false))
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder pulls only its own row kind; if the row at this position is another kind,
        // the cast yields null and nothing is bound.
        when (holder) {
            is CreditSummaryViewHolder -> items[position].asAmounts()
                ?.let { holder.bindSummary(it.totalAmount, it.firstPayment, it.creditAmount) }
            is CreditTypeViewHolder -> items[position].asPayments()
                ?.let { holder.bindCreditType(it.paymentsCount, it.payment, it.creditType) }
            is CostRowViewHolder -> items[position].asExtra()
                ?.let { holder.bindCostRow(it.type, it.amount ?: 0f, it.hasIcon) }
        }
    }

    private fun DetailItem.asAmounts(): DetailItem.Amounts? = this as? DetailItem.Amounts
    private fun DetailItem.asPayments(): DetailItem.Payments? = this as? DetailItem.Payments
    private fun DetailItem.asExtra(): DetailItem.Extra? = this as? DetailItem.Extra
    // Exhaustive over the sealed class, so a new DetailItem subtype needs a number here and a
    // matching case in onCreateViewHolder.
    private fun DetailItem.getKind(): Int = when (this) {
        is DetailItem.Amounts -> 0
        is DetailItem.Payments -> 1
        is DetailItem.Extra -> 2
    }
}
