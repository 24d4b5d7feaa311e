/*
 * Renders one conditional share row: a name, a gift indicator, three money amounts and a tap
 * target on the apply button. The click handler is attached once, when the holder is created, and
 * calls the listener the adapter set most recently. Because of this, bind and setClickListener can
 * be called again each time the holder is recycled.
 */
package share.cash.ui

import android.content.res.Resources
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.util2.PriceFormatter
import app.ui.extensions.setGone
import app.ui.extensions.setVisible
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.ConditionalShare

class ConditionalShareViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
    init {
        // The apply button must exist in the inflated row layout, because the lookup result is
        // used without a null check.
        itemView.findViewById<ImageButton>(ViewIds.applyShareButton)
                .setOnClickListener { dispatchClick(it) }
    }

    private var clickListener: (() -> Unit)? = null

    private fun dispatchClick(view: View) {
        // If no listener has been set yet, the tap is ignored.
        val listener = clickListener ?: return
        listener.invoke()
    }

    fun setClickListener(listener: () -> Unit) {
        clickListener = listener
    }

    /**
     * Zero shows a dedicated "none" string instead of a price, while any other value, such as 150,
     * goes to PriceFormatter.format(150, resources).
     */
    private fun amountLabel(amount: Int, resources: Resources): CharSequence {
        val label = when (amount) {
            0 -> resources.getString(R.string.conditional_shares_label_amount_none)
            else -> PriceFormatter.format(amount, resources)
        }
        return label
    }

    private fun setTotalBenefit(value: Int) {
        val field = itemView.findViewById<TextView>(ViewIds.totalBenefitText)
        totalBenefit = value
        field.text = amountLabel(value, field.resources)
    }

    private fun setBonusAmount(value: Int) {
        val field = itemView.findViewById<TextView>(ViewIds.bonusAmountText)
        bonusAmount = value
        field.text = amountLabel(value, field.resources)
    }

    private fun setDiscountAmount(value: Int) {
        val field = itemView.findViewById<TextView>(ViewIds.discountAmountText)
        discountAmount = value
        field.text = amountLabel(value, field.resources)
    }

    private fun setPresentIndicator(value: Boolean) {
        val indicator = itemView.findViewById<ImageView>(ViewIds.presentIndicator)
        // The indicator is made gone rather than invisible, so a row without a gift also gives up
        // the space the indicator would take.
        if (value) indicator.setVisible() else indicator.setGone()
    }

    private fun setName(value: CharSequence?) {
        itemView.findViewById<TextView>(ViewIds.nameText).text = value
    }

    private var totalBenefit: Int = 0
    private var bonusAmount: Int = 0
    private var discountAmount: Int = 0

    /**
     * Every visible field is rewritten on each bind, so nothing from an earlier item stays on a
     * recycled row.
     */
    fun bind(data: ConditionalShare) {
        setName(data.name)
        setPresentIndicator(data.haveGift)
        setBonusAmount(data.bonusAmount)
        setDiscountAmount(data.discountAmount)
        setTotalBenefit(data.totalBenefit)
    }
}
