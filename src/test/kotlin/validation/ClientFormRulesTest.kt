/*
 * Calls Validator's name, email and birth-date checks directly, then checks how ValidationResult
 * turns a list of per-field checks into errors that carry string resources. Each validate call
 * gets the value and a flag, and a null return means the value passed; the flag decides whether a
 * missing value fails.
 */
package validation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import reasons.NameErrorKind
import reasons.NameErrorReason
import ua.lanlefen.digitalassistant.R
import validation.NameValidation.FirstNameValidation
import validation.NameValidation.LastNameValidation

/** The checks of the client change and create forms. */
class ClientFormRulesTest {

    private val validator = Validator()

    @Test
    fun namesPassLettersAndFailEmptyRequiredLongOrOtherSymbols() {
        // Letters of two alphabets, a hyphen, an apostrophe and a space all pass together.
        assertNull(validator.validateName("Ольга-Марія O'Neil", true))
        // A blank name is accepted when the flag is false, while an empty name with the flag true
        // fails on length, not on symbols.
        assertNull(validator.validateName(" ", false))
        assertEquals(NameErrorReason(NameErrorKind.WRONG_LENGTH), validator.validateName("", true))
        // Fifty-one letters fail on length even with the flag false, so the upper limit applies to
        // optional names too.
        assertEquals(NameErrorReason(NameErrorKind.WRONG_LENGTH), validator.validateName("a".repeat(51), false))
        assertEquals(NameErrorReason(NameErrorKind.WRONG_SYMBOLS), validator.validateName("Ivan1", false))
    }

    @Test
    fun emailAndBirthDateFailOnlyWhenMalformedOrMissingAndRequired() {
        assertNull(validator.validateEmail("client@shop.ua", true))
        assertNull(validator.validateEmail(null, false))
        // client@shop, which has no domain suffix, counts as malformed, and an empty required
        // email also fails with WRONG_SYMBOLS rather than a length reason.
        assertEquals(ValidationErrorReason.WRONG_SYMBOLS, validator.validateEmail("client@shop", false))
        assertEquals(ValidationErrorReason.WRONG_SYMBOLS, validator.validateEmail("", true))
        assertNull(validator.validateBirthDate(null, false))
        // A missing birth date fails only when required, and then with WRONG_SYMBOLS.
        assertEquals(ValidationErrorReason.WRONG_SYMBOLS, validator.validateBirthDate(null, true))
    }

    @Test
    fun resultHoldsEachCheckedFieldWithItsMessageOrNoneWhenItPassed() {
        // Each addAll entry becomes one item in the same order, passing checks included, so items
        // has three entries and isValid is false because of the last two.
        val result = ValidationResult()
        result.addAll(
            FirstNameValidation(validator.validateName("Ivan", true)),
            LastNameValidation(validator.validateName("P3trenko", false)),
            EmailValidation(validator.validateEmail("bad", true))
        )

        assertFalse(result.isValid())
        val errors = result.items
        assertEquals(3, errors.size)
        assertTrue(errors[0] is ValidationError.FirstName)
        // A check that passed keeps its place in items, with a null message resource.
        assertNull(errors[0].errorMessageRes)
        assertTrue(errors[1] is ValidationError.LastName)
        assertEquals(R.string.client_change_wrong_symbols_error, errors[1].errorMessageRes)
        assertTrue(errors[2] is ValidationError.Email)
        assertEquals(R.string.client_email_change_error, errors[2].errorMessageRes)
        // FormState is checked separately: holding only an EmailField with null, it is valid.
        assertTrue(FormState().apply { add(EmailField(null)) }.isValid())
    }
}
