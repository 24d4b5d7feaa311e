/*
 * Wraps the benefit calculator layout, looking up each view by id every time it is used. It
 * exposes text-change streams for the amount and percent fields and reads both fields as nullable
 * ints. It forwards button clicks to callbacks set by the owner, and it switches between the
 * calculation form, the applying form and the loading state. The streams do nothing until
 * subscribed, so the other field is only enabled or disabled while someone listens.
 */
package app.fendabex

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.ViewIds
import app.util2.EditTextUtils
import app.util2.PriceFormatter
import app.util2.hideKeyboardFromView
import com.jakewharton.rxbinding3.widget.textChanges
import ua.lanlefen.digitalassistant.R

class BenefitCalculatorViewHolder(private val root: View) {
    // Only one of the amount and percent fields can be filled in at a time.
    val discountAmountChanges = root.findViewById<AppCompatEditText>(ViewIds.desiredDiscountAmountEditText).textChanges()
        .doOnNext { root.findViewById<AppCompatEditText>(ViewIds.desiredDiscountPercentEditText).isEnabled = it.isNullOrEmpty() }
    /**
     * rxbinding's textChanges emits the current text on subscribe, so the other field's enabled
     * state is set as soon as the owner subscribes.
     */
    val discountPercentChanges = root.findViewById<AppCompatEditText>(ViewIds.desiredDiscountPercentEditText).textChanges()
        .doOnNext { root.findViewById<AppCompatEditText>(ViewIds.desiredDiscountAmountEditText).isEnabled = it.isNullOrEmpty() }

    /**
     * Receives the amount and percent as parsed, either of which is null when its field is empty
     * or not a number.
     */
    var onCalculateListener: ((Int?, Int?) -> Unit)? = null
    var onApplyListener: (() -> Unit)? = null
    var onCloseListener: (() -> Unit)? = null

    init {
        // The keyboard is hidden before the callback runs, so it is gone by the time loading
        // starts.
        root.findViewById<Button>(ViewIds.calculateButton).setOnClickListener {
            root.hideKeyboardFromView()
            onCalculateListener?.invoke(discountAmount, discountPercent)
        }
        root.findViewById<Button>(ViewIds.applyButton).setOnClickListener { onApplyListener?.invoke() }
        // Shows the form again without clearing the entered values.
        root.findViewById<Button>(ViewIds.recalculateButton).setOnClickListener {
            setCalculationVisible(true)
        }
        root.findViewById<Button>(ViewIds.closeButton).setOnClickListener { onCloseListener?.invoke() }
    }

    fun showTotals(discountTotal: Float, priceTotal: Float) {
        root.findViewById<TextView>(ViewIds.totalBenefitText).text = root.context.getString(
            R.string.label_money_short_format,
            PriceFormatter.formatOrNull(discountTotal),
        )
        root.findViewById<TextView>(ViewIds.discountPriceText).text = root.context.getString(
            R.string.label_money_short_format,
            PriceFormatter.formatOrNull(priceTotal),
        )
    }

    fun showBasketPrice(basketPrice: Float?) {
        root.findViewById<TextView>(ViewIds.basketPriceText).text = root.context.getString(
            R.string.label_money_short_format,
            PriceFormatter.formatOrNull(basketPrice),
        )
    }

    /**
     * Exactly one of the two containers is visible at a time.
     */
    fun setCalculationVisible(visible: Boolean) {
        root.findViewById<ConstraintLayout>(ViewIds.benefitCalculatorCalculationContainer).visibility =
            if (visible) View.VISIBLE else View.GONE
        root.findViewById<ConstraintLayout>(ViewIds.benefitCalculatorApplyingContainer).visibility =
            if (visible) View.GONE else View.VISIBLE
    }

    fun setLoading(isLoading: Boolean) {
        root.findViewById<ProgressBar>(ViewIds.calculationProgressBar).visibility =
            if (isLoading) View.VISIBLE else View.GONE
        // INVISIBLE, not GONE, keeps the button's space in the layout while the spinner shows.
        root.findViewById<Button>(ViewIds.calculateButton).visibility =
            if (isLoading) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Parsed fresh on each read, so text like "" or a number beyond the Int range yields null.
     */
    val discountAmount: Int?
        get() = root.findViewById<AppCompatEditText>(ViewIds.desiredDiscountAmountEditText).text.toString().toIntOrNull()
    val discountPercent: Int?
        get() = root.findViewById<AppCompatEditText>(ViewIds.desiredDiscountPercentEditText).text.toString().toIntOrNull()

    fun setDiscountAmount(value: Int?) {
        // EditTextUtils.updateText writes the new text, which triggers discountAmountChanges
        // again, so the owner's clamp sees the corrected value.
        EditTextUtils.updateText(
            root.findViewById<AppCompatEditText>(ViewIds.desiredDiscountAmountEditText),
            value.toString(),
        )
    }

    fun setDiscountPercent(value: Int?) {
        EditTextUtils.updateText(
            root.findViewById<AppCompatEditText>(ViewIds.desiredDiscountPercentEditText),
            value.toString(),
        )
    }
}
