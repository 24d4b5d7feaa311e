/*
 * Checks that formatMoney groups thousands with a space and rounds half up, turning 1234.5 into "1
 * 235" without pennies and "1 234.50" with them. It also checks that PriceFormatter appends the
 * грн label and maps a null amount to null.
 */
package app.ui.extensions

import app.util2.PriceFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MoneyFormatTest {

    @Test
    fun moneyIsGroupedAndRoundedHalfUp() {
        assertEquals("1 235", 1234.5f.formatMoney())
        assertEquals("1 234 567", 1234567f.formatMoney())
        assertEquals("1 234.50", 1234.5f.formatMoney(showPennyPlaces = true))
    }

    @Test
    fun priceFormatterShowsTheCurrencyLabel() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("12 000 грн", PriceFormatter.format(12000, context))
        assertEquals(null, PriceFormatter.formatOrNull(null))
    }
}
