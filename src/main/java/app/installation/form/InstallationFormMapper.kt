package app.installation.form

import android.content.Context
import app.installation.form.InstallationServiceDetailViewModel.InstallationFormState
import app.validation.ErrorType
import app.validation.FieldType
import app.validation.InvalidResult
import app.validation.ValidResult
import app.validation.ValidationResult
import ua.lanlefen.digitalassistant.R

/**
 * Builds the view state from the form state, resolving error strings through the context.
 */
fun map(
    formState: InstallationFormState,
    context: Context
) = buildFormState(formState, context)

private fun buildFormState(
    formState: InstallationFormState,
    context: Context,
) = InstallationServiceDetailView.ViewState(
    address = InstallationServiceDetailView.ViewState.Address(
        formState.house.value?.name,
        formState.housing.value,
        formState.flat.value,
        formState.floor.value,
        formState.hasElevator.value,
        formState.entrance.value,
        formState.intercom.value,
        buildMessage(context, formState.housing.validation),
        buildMessage(context, formState.flat.validation),
        buildMessage(context, formState.floor.validation),
        buildMessage(context, formState.entrance.validation),
        buildMessage(context, formState.intercom.validation)
    ),
    recipient = InstallationServiceDetailView.ViewState.Recipient(
        InstallationServiceDetailView.ViewState.Recipient.Name(
            formState.lastName.value,
            formState.firstName.value,
            formState.middleName.value,
            buildMessage(context, formState.lastName.validation),
            buildMessage(context, formState.firstName.validation),
            buildMessage(context, formState.middleName.validation)
        ),
        formState.phone.value,
        formState.email.value,
        buildMessage(context, formState.phone.validation),
        buildMessage(context, formState.email.validation),
    ),
    cityName = formState.city.value?.name,
    streetName = formState.street.value?.name,
    isValid = with(formState) {
        // The form counts as valid only when all fourteen fields pass, including city, street,
        // house and elevator, which never show a message of their own.
        listOf(
            city.validation, street.validation, house.validation, housing.validation,
            flat.validation, floor.validation, hasElevator.validation, entrance.validation, intercom.validation,
            phone.validation, email.validation, lastName.validation, firstName.validation, middleName.validation
        ).all { it is ValidResult }
    },
    isFormEnabled = formState.isFormEnabled
)

/**
 * Returns null for a valid field or an error with no mapped text, otherwise the localized message.
 */
private fun buildMessage(
    context: Context,
    validationResult: ValidationResult
): String? = when (validationResult) {
    ValidResult         -> null
    is InvalidResult    -> when (validationResult.errorType) {
        // Empty fields show no message, yet they still keep isValid false.
        ErrorType.EMPTY -> null

        // Only these field types have a symbols message; any other type gets null.
        ErrorType.SYMBOLS -> when (validationResult.fieldType) {
            FieldType.HOUSE_NUMBER  -> R.string.installation_service_detail_error_house_symbols
            FieldType.FLAT_NUMBER   -> R.string.installation_service_detail_error_flat_symbols
            FieldType.NAME          -> R.string.installation_service_detail_error_name_symbols
            FieldType.FLOOR         -> R.string.installation_service_detail_error_floor_symbols
            FieldType.HOUSING       -> R.string.installation_service_detail_error_housing_symbols
            else                    -> null
        }

        // Only house, flat and name have a length message; floor, housing and the rest get null
        // here.
        ErrorType.LENGTH -> when (validationResult.fieldType) {
            FieldType.HOUSE_NUMBER -> R.string.installation_service_detail_error_house_length
            FieldType.FLAT_NUMBER  -> R.string.installation_service_detail_error_flat_length
            FieldType.NAME         -> R.string.installation_service_detail_error_name_length
            else                   -> null
        }
    }
}?.let { context.getString(it) }
