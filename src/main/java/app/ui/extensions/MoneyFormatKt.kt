/*
 * Formats Float amounts as money strings: formatMoney builds an ICU DecimalFormat with given
 * separators and half-up rounding, and the short variants put that result into the
 * label_money_short_format string resource.
 */
package app.ui.extensions

import android.content.Context
import android.content.res.Resources
import android.icu.math.BigDecimal
import android.icu.text.DecimalFormat
import android.icu.text.DecimalFormatSymbols
import java.util.Locale
import ua.lanlefen.digitalassistant.R

fun Float.formatShortMoney(context: Context): String {
    return context.getString(R.string.label_money_short_format, formatMoney())
}

fun Float.formatShortMoneyRes(resources: Resources): String {
    return resources.getString(R.string.label_money_short_format, formatMoney())
}

fun Float.formatMoney(
    grouping: Char = ' ',
    decimal: Char = '.',
    showPennyPlaces: Boolean = false
): String {
    val symbols = DecimalFormatSymbols(Locale.getDefault()).apply {
        groupingSeparator = grouping
        decimalSeparator = decimal
    }
    // Without penny places the value rounds to whole units, e.g. 1234.5f gives "1 235"; with them
    // it gives "1 234.50".
    val pattern = if (showPennyPlaces) "###,##0.00" else "###,###"
    return DecimalFormat(pattern, symbols).apply { roundingMode = BigDecimal.ROUND_HALF_UP }
        .format(this.toDouble())
}
