/*
 * Turns the installation form state into the detail screen's view state. Each field's value is
 * copied across, and each field is validated to get its error message. The fields are validated
 * again to set the done flag. Message text comes from buildMessage, which picks a string resource
 * from the error type and the field type, then resolves it through the context.
 */
package app.installation.form

import android.content.Context
import installation.service.detail.InstallationServicesViewModel.State as InstallationFormState
import app.validation.ErrorType
import app.validation.FieldType
import app.validation.Invalid as InvalidResult
import app.validation.ValidResult
import app.validation.ValidationResult
import ua.lanlefen.digitalassistant.R

/**
 * Entry point for the mapping; it only passes its arguments on to buildFormState.
 */
internal fun map(
    formState: InstallationFormState,
    context: Context
) = buildFormState(formState, context)

private fun buildFormState(
    formState: InstallationFormState,
    context: Context,
) = InstallationServiceDetailView.ViewState(
    address = InstallationServiceDetailView.ViewState.Address(
        formState.street.value?.name,
        formState.house.value,
        formState.apartment.value,
        formState.floor.value,
        formState.hasLift.value,
        formState.block.value,
        formState.doorCode.value,
        buildMessage(context, formState.house.validate()),
        buildMessage(context, formState.apartment.validate()),
        buildMessage(context, formState.floor.validate()),
        buildMessage(context, formState.block.validate()),
        buildMessage(context, formState.doorCode.validate())
    ),
    recipient = InstallationServiceDetailView.ViewState.Recipient(
        InstallationServiceDetailView.ViewState.Recipient.Name(
            formState.lastName.value,
            formState.firstName.value,
            formState.middleName.value,
            buildMessage(context, formState.lastName.validate()),
            buildMessage(context, formState.firstName.validate()),
            buildMessage(context, formState.middleName.validate())
        ),
        formState.phone.value,
        formState.secondaryPhone.value,
        buildMessage(context, formState.phone.validate()),
        buildMessage(context, formState.secondaryPhone.validate()),
    ),
    areaName = formState.area.value?.name,
    cityName = formState.city.value?.name,
    isDoneAvailability = with(formState) {
        // The form counts as valid only when all fourteen fields pass, including area, city,
        // street and lift, which never show a message of their own.
        listOf(
            area.validate(), city.validate(), street.validate(), house.validate(),
            apartment.validate(), floor.validate(), hasLift.validate(), block.validate(), doorCode.validate(),
            phone.validate(), secondaryPhone.validate(), lastName.validate(), firstName.validate(), middleName.validate()
        ).all { it is ValidResult }
    },
    isRefreshingEditingFields = formState.isRefreshingEditingFields
)

/**
 * Returns null for a valid result, for an empty field, and for any pair of error and field type
 * that has no string. For example, a house number with bad symbols gives the house symbols
 * message, while a floor with a length error gives null.
 */
private fun buildMessage(
    context: Context,
    validationResult: ValidationResult
): String? = when (validationResult) {
    ValidResult         -> null
    is InvalidResult    -> when (validationResult.errorType) {
        // An empty field shows no message, but its invalid result still makes isDoneAvailability
        // false.
        ErrorType.EMPTY -> null

        ErrorType.SYMBOLS -> when (validationResult.fieldType) {
            FieldType.HOUSE_NUMBER  -> R.string.installation_service_detail_error_house_symbols
            FieldType.FLAT_NUMBER   -> R.string.installation_service_detail_error_flat_symbols
            FieldType.NAME          -> R.string.installation_service_detail_error_name_symbols
            FieldType.FLOOR         -> R.string.installation_service_detail_error_floor_symbols
            FieldType.HOUSING       -> R.string.installation_service_detail_error_housing_symbols
            else                    -> null
        }

        // Length messages exist only for house, flat and name fields.
        ErrorType.LENGTH -> when (validationResult.fieldType) {
            FieldType.HOUSE_NUMBER -> R.string.installation_service_detail_error_house_length
            FieldType.FLAT_NUMBER  -> R.string.installation_service_detail_error_flat_length
            FieldType.NAME         -> R.string.installation_service_detail_error_name_length
            else                   -> null
        }
    }
}?.let { context.getString(it) }
