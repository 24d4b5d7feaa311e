/*
 * Pins the results of RegexFieldValidator.validate for each field type. Every case feeds a string,
 * a FieldType and a required flag through the shared check helper. It compares the returned value
 * with ValidResult or with an Invalid that carries the field type and the expected ErrorType.
 */
package app.validation

import org.junit.Assert.assertEquals
import org.junit.Test

class RegexFieldValidatorTest {

    private val validator = RegexFieldValidator()

    /**
     * Required defaults to true, so only the optional-empty case passes false.
     */
    private fun check(input: String, type: FieldType, required: Boolean = true) = validator.validate(input, type, required)

    @Test
    fun emptyInputFailsOnlyWhenRequired() {
        assertEquals(Invalid(FieldType.NAME, ErrorType.EMPTY), check("", FieldType.NAME))
        assertEquals(ValidResult, check("", FieldType.NAME, required = false))
    }

    @Test
    fun charsetIsCheckedBeforeLength() {
        // The input "ab!" is both short and holds a symbol, yet SYMBOLS is expected, so if the
        // checks ran in the other order this line would report LENGTH instead.
        assertEquals(Invalid(FieldType.USERNAME, ErrorType.SYMBOLS), check("ab!", FieldType.USERNAME))
        assertEquals(Invalid(FieldType.USERNAME, ErrorType.LENGTH), check("abc", FieldType.USERNAME))
        assertEquals(ValidResult, check("User42", FieldType.USERNAME))
    }

    @Test
    fun fieldRules() {
        assertEquals(Invalid(FieldType.PHONE_NUMBER, ErrorType.LENGTH), check("12345678", FieldType.PHONE_NUMBER))
        assertEquals(ValidResult, check("380501234567", FieldType.PHONE_NUMBER))
        assertEquals(Invalid(FieldType.NAME, ErrorType.SYMBOLS), check("John", FieldType.NAME))
        assertEquals(ValidResult, check("Марія-Ґанна", FieldType.NAME))
        assertEquals(Invalid(FieldType.IDENTIFICATION_NUMBER, ErrorType.LENGTH), check("123456789", FieldType.IDENTIFICATION_NUMBER))
        assertEquals(ValidResult, check("any text 1!", FieldType.DOOR_CODE))
        assertEquals(Invalid(FieldType.INSPECTION_REPORT_COMMENT, ErrorType.SYMBOLS), check("подряпина 2", FieldType.INSPECTION_REPORT_COMMENT))
    }
}
