package app.util

import android.widget.TextView
import androidx.annotation.StringRes
import app.util2.PriceFormatter

/** A positive amount as a price; zero or less shows the given "none" text. */
fun TextView.setAmountText(amount: Int, @StringRes noneText: Int) {
    text = if (amount > 0) PriceFormatter.format(amount, context) else context.getString(noneText)
}
