package app.util2

import android.content.Context
import android.content.res.Resources
import app.ui.extensions.formatMoney
import app.ui.extensions.formatShortMoney
import app.ui.extensions.formatShortMoneyRes

/**
 * Prices as the screens show them: grouped whole units with the currency label
 * (label_money_short_format), or just the grouped number.
 */
object PriceFormatter {

    fun format(price: Number, context: Context): String = price.toFloat().formatShortMoney(context)

    fun format(price: Number, resources: Resources): String = price.toFloat().formatShortMoneyRes(resources)

    fun formatPrice(price: Number, resources: Resources): String = format(price, resources)

    fun formatOrNull(price: Number?): String? = price?.toFloat()?.formatMoney()
}
