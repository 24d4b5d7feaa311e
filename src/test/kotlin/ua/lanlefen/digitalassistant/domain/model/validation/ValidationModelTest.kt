/*
 * Checks when DeliveryAddressValidation and RecipientValidation report themselves valid. An
 * address built with no results passes, while a recipient takes five results and any one invalid
 * result fails it.
 */
package ua.lanlefen.digitalassistant.domain.model.validation

import app.validation.ErrorType
import app.validation.FieldType
import app.validation.Invalid
import app.validation.ValidResult
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ValidationModelTest {

    @Test
    fun `validation skips unchecked address fields but needs every recipient field`() {
        // The invalid result names the PASSWORD field, yet when placed as floor it still makes the
        // address invalid.
        val invalid = Invalid(FieldType.PASSWORD, ErrorType.EMPTY)
        assertTrue(DeliveryAddressValidation().isValid())
        assertTrue(DeliveryAddressValidation(house = ValidResult).isValid())
        assertFalse(DeliveryAddressValidation(house = ValidResult, floor = invalid).isValid())
        assertTrue(RecipientValidation(ValidResult, ValidResult, ValidResult, ValidResult, ValidResult).isValid())
        assertFalse(RecipientValidation(ValidResult, invalid, ValidResult, ValidResult, ValidResult).isValid())
    }
}
