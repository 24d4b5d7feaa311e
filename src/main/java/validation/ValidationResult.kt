package validation

import reasons.NameErrorKind
import reasons.NameErrorReason
import ua.lanlefen.digitalassistant.R

/** A failed field check; [reason] says why. */
abstract class ValidationError(val reason: Any?) {
    /** The message of the failure, or null when the reason has none. */
    val errorMessageRes: Int?
        get() = when (reason) {
            NameErrorReason(NameErrorKind.WRONG_LENGTH) -> R.string.name_client_change_wrong_length_error
            NameErrorReason(NameErrorKind.WRONG_SYMBOLS) -> R.string.client_change_wrong_symbols_error
            ValidationErrorReason.WRONG_SYMBOLS -> R.string.client_email_change_error
            else -> null
        }

    class FirstName(reason: Any?) : ValidationError(reason)
    class LastName(reason: Any?) : ValidationError(reason)
    class MiddleName(reason: Any?) : ValidationError(reason)
    class Email(reason: Any?) : ValidationError(reason)
    class BirthDate(reason: Any?) : ValidationError(reason)
}

/** The check of one field: [error] is null when its value passed. */
abstract class FieldCheck(val error: ValidationError?)

sealed class NameValidation(error: ValidationError?) : FieldCheck(error) {
    class FirstNameValidation(reason: Any?) : NameValidation(reason?.let { ValidationError.FirstName(it) })
    class LastNameValidation(reason: Any?) : NameValidation(reason?.let { ValidationError.LastName(it) })
    class MiddleNameValidation(reason: Any?) : NameValidation(reason?.let { ValidationError.MiddleName(it) })
}

class EmailValidation(reason: Any?) : FieldCheck(reason?.let { ValidationError.Email(it) })

class BirthDateValidation(reason: Any?) : FieldCheck(reason?.let { ValidationError.BirthDate(it) })

sealed class NameField(error: ValidationError?) : FieldCheck(error) {
    class FirstNameField(reason: Any?) : NameField(reason?.let { ValidationError.FirstName(it) })
    class LastNameField(reason: Any?) : NameField(reason?.let { ValidationError.LastName(it) })
    class MiddleNameField(reason: Any?) : NameField(reason?.let { ValidationError.MiddleName(it) })
}

class EmailField(reason: Any?) : FieldCheck(reason?.let { ValidationError.Email(it) })

class BirthDateField(reason: Any?) : FieldCheck(reason?.let { ValidationError.BirthDate(it) })

/** The checks of a form; [items] are the errors of the fields that failed. */
open class ValidationResult {
    private val checks = mutableListOf<FieldCheck>()

    val items: List<ValidationError>
        get() = checks.mapNotNull { it.error }

    fun add(vararg check: FieldCheck) {
        checks += check
    }

    fun addAll(vararg check: FieldCheck) = add(*check)

    fun isValid(): Boolean = checks.all { it.error == null }
}

/** The client creation form's checks. */
class FormState : ValidationResult()
