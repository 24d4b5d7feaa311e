package app.ui

import android.content.Context
import android.icu.math.BigDecimal
import android.icu.text.DecimalFormat
import android.icu.text.DecimalFormatSymbols
import app.R
import java.util.Locale

/**
 * Extension function to format a Float number with readable formatting
 * 
 * @param context Context to access resources
 * @param grouping Character to use as a thousand separator
 * @return A formatted string with thousand separators
 */
fun Float.formatShortNumber(context: Context, grouping: Char = ' '): String {
    val symbols = DecimalFormatSymbols(Locale.getDefault()).apply {
        groupingSeparator = grouping
    }

    // No fraction digits and HALF_UP, so 1234.5f becomes "1 235" and 1234567f becomes "1 234 567".
    val formatter = DecimalFormat("###,###", symbols).apply {
        roundingMode = BigDecimal.ROUND_HALF_UP
    }

    return context.getString(R.string.number_short_format, formatter.format(this))
}
