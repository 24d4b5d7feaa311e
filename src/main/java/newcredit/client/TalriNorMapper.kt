/*
 * Converts the new-client form state into the view state the screen draws, with an error text for
 * each field and one flag for the whole form. Each field's validate() result is turned into a
 * localized string through Context. All results, plus the birth-date checks, fold into that single
 * validity flag. The birth date comes from raw digit text in ddMMyyyy form.
 */
package newcredit.client

import android.content.Context
import app.ui.extensions.formatDateUkrainian
import app.ui.extensions.parseDate
import java.util.Date
import app.ui.state.Loading
import talrinor.TalriNorView
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.ClientUpdateInfoRequest.IdentificationNumberValidationType
import app.validation.FieldType
import app.validation.ValidationResult
import app.validation.Invalid as InvalidField
import app.validation.ErrorType as InvalidReason
import app.validation.ValidResult as ValidField

fun NewTalriNorViewModel.State.map(context: Context) : TalriNorView.ViewState{
    return toFormState(context)
}

private fun NewTalriNorViewModel.State.toFormState(context: Context) : TalriNorView.ViewState {
    // The value must be a non-null IdentificationNumberValidationType, or this cast throws.
    val taxNumberValidationType =
        identificationValidationType.value as IdentificationNumberValidationType
    // With REJECTION the number is not checked and counts as valid, and the number field is
    // switched off in the view state below.
    val idNumberValidation = when (taxNumberValidationType) {
        IdentificationNumberValidationType.REJECTION -> ValidField
        else -> identificationNumber.validate()
    }

    // Only text of exactly 8 characters is parsed; "01021990" gives 1 February 1990, and any other
    // length leaves the date null.
    val birthDateDate = birthDateText
        ?.takeIf { s -> s.length == 8 }
        ?.let { it.parseDate("ddMMyyyy") }

    // No error shows until 8 characters are typed: "0102" shows nothing, a 9-character text gives
    // wrong_date because its date is null, and a future date gives the birth-date error.
    val birthDateError = birthDateText?.takeIf { it.length >= 8 }?.let {
        when (birthDateDate) {
            null -> context.getString(R.string.wrong_date)
            else -> if (birthDateDate.after(Date())) {
                context.getString(R.string.new_credit_client_birthdate_error)
            } else null
        }
    }

    val birthDateFieldValid = birthDateDate != null     // срок есть, и он на текущий момент прошел
            && birthDateError == null

    // An EMPTY result counts as invalid here even though message() shows no text for it, so blank
    // fields block the form silently.
    val fieldsValid = listOf(
        lastName.validate(),
        firstName.validate(),
        middleName.validate(),
        phoneNumber.validate(),
        identificationValidationType.validate(),
        idNumberValidation
    ).all { it is ValidField } && birthDateFieldValid

    // Arguments are positional and must keep the ViewState constructor's order.
    return TalriNorView.ViewState(
        lastName.value,
        lastName.validate().message(context),
        firstName.value,
        firstName.validate().message(context),
        middleName.value,
        middleName.validate().message(context),
        birthDateDate?.let { it.formatDateUkrainian("ddMMyyyy") },
        birthDateError,
        phoneNumber.value,
        taxNumberValidationType,
        identificationNumber.value,
        idNumberValidation.message(context),
        taxNumberValidationType != IdentificationNumberValidationType.REJECTION,
        fieldsValid,
        sendVerificationCodeStatus is Loading,
        isRefreshingEditingFields
    )
}

private fun ValidationResult.message(context: Context): String? = when (this) {
    ValidField -> null
    is InvalidField -> when (errorType) {
        // Empty fields show no message, so untouched inputs are not flagged.
        InvalidReason.EMPTY -> null
        InvalidReason.SYMBOLS -> fieldType.symbolsErrorRes()
        InvalidReason.LENGTH -> fieldType.lengthErrorRes()
    }?.let(context::getString)
}

/**
 * Field types with no mapping yield null, which message() turns into no text.
 */
private fun FieldType.lengthErrorRes(): Int? = when (this) {
    FieldType.NAME -> R.string.new_credit_client_name_length_error
    FieldType.IDENTIFICATION_NUMBER -> R.string.new_credit_client_itn_length_error
    else -> null
}

private fun FieldType.symbolsErrorRes(): Int? = when (this) {
    FieldType.NAME -> R.string.new_credit_client_name_symbols_error
    else -> null
}
