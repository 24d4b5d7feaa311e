/*
 * Checks PhoneNumber formatting and prefix removal, the Ean13 length rule, and the API names that
 * some payment and sorting types send.
 */
package ua.lanlefen.domain.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ValueTypesTest {

    @Test
    fun `phone number formatting`() {
        // The 12 digits 380671234567 are grouped as +38 (067) 123 - 45 - 67, and the number loses
        // its 380 prefix. A 5-digit number stays as typed, and a number starting 0 keeps all its
        // digits.
        val phone = PhoneNumber("380671234567")
        assertEquals("+38 (067) 123 - 45 - 67", phone.formattedPhoneNumber())
        assertEquals("671234567", phone.withoutPrefix())
        assertEquals("12345", PhoneNumber("12345").formattedPhoneNumber())
        assertEquals("0671234567", PhoneNumber("0671234567").withoutPrefix())
    }

    @Test
    fun `barcode length and payment types sent to the server`() {
        // 13 digits are valid and 12 are not.
        assertTrue(Ean13("2000000000017").isValid)
        assertFalse(Ean13("200000000001").isValid)
        assertEquals(PaymentType.CREDIT, NorleLinPaymentType.PARTS_PAY.apiType())
        assertEquals("CASH_HERE", NorleLinPaymentType.CASH_HERE.apiType().api())
        assertEquals("FUZZY_REMAINS_DESC", SortingType.RELEVANT.api())
    }
}
