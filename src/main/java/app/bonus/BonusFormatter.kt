package app.bonus

import java.util.Locale

/** Texts of bonus amounts. */
object BonusFormatter

/** The amount with two decimals followed by the currency code, e.g. "120.50 UAH". */
fun BonusFormatter.formatMarked(currencyCode: String, amount: Float): String =
    String.format(Locale.US, "%.2f %s", amount, currencyCode)
