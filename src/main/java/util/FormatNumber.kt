package util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The number with two decimals; with noDecimalPartPolicy a whole number shows none (12.0 -> "12").
 */
fun Float.formatNumber(decimalSeparator: Char = '.', noDecimalPartPolicy: Boolean = false): String {
    val symbols = DecimalFormatSymbols(Locale.ROOT).also { it.decimalSeparator = decimalSeparator }
    val pattern = if (noDecimalPartPolicy && this % 1f == 0f) "0" else "0.00"
    return DecimalFormat(pattern, symbols).format(this)
}
