package app.bonus

/** Texts of bonus amounts. */
object BonusFormatter

/** The amount with two decimals followed by the currency code, e.g. "120.50 UAH". */
fun BonusFormatter.formatMarked(currencyCode: String, amount: Float): String =
    String.format("%.2f %s", amount, currencyCode)
