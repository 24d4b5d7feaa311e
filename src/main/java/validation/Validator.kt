package validation

import reasons.NameErrorKind
import reasons.NameErrorReason

/**
 * Checks the client form fields. Each check gives null when the value passes, else the reason it
 * fails; an empty value passes unless the field is required.
 */
class Validator {

    fun validateName(value: String?, required: Boolean): Any? = when {
        value.isNullOrBlank() -> if (required) NameErrorReason(NameErrorKind.WRONG_LENGTH) else null
        value.trim().length > MAX_NAME_LENGTH -> NameErrorReason(NameErrorKind.WRONG_LENGTH)
        !NAME_PATTERN.matches(value.trim()) -> NameErrorReason(NameErrorKind.WRONG_SYMBOLS)
        else -> null
    }

    fun validateEmail(value: String?, required: Boolean): Any? = when {
        value.isNullOrBlank() -> if (required) ValidationErrorReason.WRONG_SYMBOLS else null
        !EMAIL_PATTERN.matches(value.trim()) -> ValidationErrorReason.WRONG_SYMBOLS
        else -> null
    }

    fun validateBirthDate(value: String?, required: Boolean): Any? =
        if (value.isNullOrBlank() && required) ValidationErrorReason.WRONG_SYMBOLS else null

    private companion object {
        const val MAX_NAME_LENGTH = 50
        val NAME_PATTERN = Regex("[\\p{L}' -]+")
        val EMAIL_PATTERN = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
    }
}

enum class ValidationErrorReason {
    WRONG_SYMBOLS
}
