/*
 * Checks that MaskedEditText puts typed digits into the # slots of its mask and that rawText drops
 * the mask's fixed characters.
 */
package ua.lanlefen.commons.widgets.maskedEditText

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MaskedEditTextTest {

    @Test
    fun typedDigitsFillTheMaskAndRawTextKeepsOnlyThem() {
        val input = MaskedEditText(RuntimeEnvironment.getApplication()).apply { mask = "+38 (###) ###-##-##" }

        input.setText("0")
        input.text!!.append("50")
        // Three digits fill three slots, and the mask text is shown only up to the last filled
        // slot.
        assertEquals("+38 (050", input.text.toString())

        input.setText("0501234567")
        assertEquals("+38 (050) 123-45-67", input.text.toString())
        assertEquals("0501234567", input.rawText)
    }
}
