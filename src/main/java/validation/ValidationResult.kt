package validation

import reasons.NameErrorKind
import reasons.NameErrorReason
import ua.lanlefen.digitalassistant.R

/** A field check; [reason] says why it failed, or is null when it passed. */
abstract class ValidationError(val reason: Any?) {
    /** The message of the failure, or null when the reason has none. */
    val errorMessageRes: Int?
        get() = when (reason) {
            NameErrorReason(NameErrorKind.WRONG_LENGTH) -> R.string.name_client_change_wrong_length_error
            NameErrorReason(NameErrorKind.WRONG_SYMBOLS) -> R.string.client_change_wrong_symbols_error
            ValidationErrorReason.WRONG_SYMBOLS ->
                if (this is Email) R.string.client_email_change_error else null
            else -> null
        }

    class FirstName(reason: Any?) : ValidationError(reason)
    class LastName(reason: Any?) : ValidationError(reason)
    class MiddleName(reason: Any?) : ValidationError(reason)
    class Email(reason: Any?) : ValidationError(reason)
    class BirthDate(reason: Any?) : ValidationError(reason)
}

/** The check of one field: [error] has a null reason when its value passed. */
abstract class FieldCheck(val error: ValidationError)

sealed class NameValidation(error: ValidationError) : FieldCheck(error) {
    class FirstNameValidation(reason: Any?) : NameValidation(ValidationError.FirstName(reason))
    class LastNameValidation(reason: Any?) : NameValidation(ValidationError.LastName(reason))
    class MiddleNameValidation(reason: Any?) : NameValidation(ValidationError.MiddleName(reason))
}

class EmailValidation(reason: Any?) : FieldCheck(ValidationError.Email(reason))

class BirthDateValidation(reason: Any?) : FieldCheck(ValidationError.BirthDate(reason))

sealed class NameField(error: ValidationError) : FieldCheck(error) {
    class FirstNameField(reason: Any?) : NameField(ValidationError.FirstName(reason))
    class LastNameField(reason: Any?) : NameField(ValidationError.LastName(reason))
    class MiddleNameField(reason: Any?) : NameField(ValidationError.MiddleName(reason))
}

class EmailField(reason: Any?) : FieldCheck(ValidationError.Email(reason))

class BirthDateField(reason: Any?) : FieldCheck(ValidationError.BirthDate(reason))

/** The checks of a form; [items] hold each checked field, with a null reason where it passed. */
open class ValidationResult {
    private val checks = mutableListOf<FieldCheck>()

    val items: List<ValidationError>
        get() = checks.map { it.error }

    fun add(vararg check: FieldCheck) {
        checks += check
    }

    fun addAll(vararg check: FieldCheck) = add(*check)

    fun isValid(): Boolean = checks.all { it.error.reason == null }
}

/** The client creation form's checks. */
class FormState : ValidationResult()
