package checkout.delivery

import android.content.Context
import app.ui.state.Loading
import app.ui.state.Success
import app.validation.ErrorType
import app.validation.FieldType
import app.validation.InvalidResult
import app.validation.ValidResult
import app.validation.ValidationResult
import checkout.delivery.DeliverySecondStepBinder.ViewState
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.domain.model.DeliveryType
import ua.lanlefen.domain.models.AreaCityId
import ua.lanlefen.domain.models.AreaId
import ua.lanlefen.domain.models.network.DepartmentDay

fun createState(state: DeliveryViewModel.DeliveryState, context: Context, viewModel: DeliveryViewModel): ViewState = state.buildState(context, viewModel)

private fun DeliveryViewModel.DeliveryState.buildState(context: Context, viewModel: DeliveryViewModel): ViewState {
    // stepState is null unless result is Success, so while loading or after a failure both
    // delivery options are hidden and the departments list is empty.
    val stepState = (result as? Success)?.value
    // The next button needs every field of the chosen delivery type. Address delivery needs the
    // area, city and street selected and all five address fields valid. Pickup needs the area,
    // city and department selected.
    val deliveryButtonActive = when (deliveryType) {
        DeliveryType.ADDRESS -> {
            area.isSelected
                && city.isSelected
                && street.isSelected
                && listOf(
                    house.validation,
                    flat.validation,
                    floor.validation,
                    housing.validation,
                    doorCode.validation,
                ).all { it is ValidResult }
        }

        DeliveryType.PICKUP_POINT -> {
            area.isSelected && city.isSelected && department.isSelected
        }
    }

    // isDeliveryTypesEmpty is true only after a successful load that returned neither delivery id.
    // It is never true while loading or after a failure. isButtonActive also needs that successful
    // load.
    return ViewState(
        area = ViewState.Area2(
            name = area.value?.name,
            onClick = {
                viewModel.onEvent(DeliveryViewModel.Event.AreaClick)
            },
        ),
        city = ViewState.City(
            name = city.value?.name,
            isEnabled = area.isSelected,
            onClick = {
                area.value?.id?.let {
                    // Tapping the city re-sends the selected area's id to open the city choice.
                    // With no area selected it does nothing, and the field is disabled anyway.
                    viewModel.onEvent(DeliveryViewModel.Event.AreaSelected(AreaId(it)))
                }
            },
        ),
        street = ViewState.Street2(
            name = street.value?.name,
            onClick = {
                city.value?.let {
                    // Tapping the street re-sends the selected city's id. With no city chosen it
                    // does nothing.
                    viewModel.onEvent(DeliveryViewModel.Event.CitySelected(AreaCityId(it.id)))
                }
            },
        ),
        addressFields =
            ViewState.AddressFields(
                houseError = getErrorMessage(house.validation, context),
                flatError = getErrorMessage(flat.validation, context),
                floorError = getErrorMessage(floor.validation, context),
                housingError = getErrorMessage(housing.validation, context),
                doorCodeError = getErrorMessage(doorCode.validation, context),
                prefill =
                    if (hasPrefill) {
                        ViewState.AddressFields.Prefill(
                            house = house.text,
                            flat = flat.text,
                            floor = floor.text,
                            housing = housing.text,
                            doorCode = doorCode.text,
                            lift = lift,
                        )
                    } else {
                        // Without a prefill, null pushes no stored values into the address fields.
                        null
                    }
            ),
        department =
            ViewState.Department2(
                name = department.value?.name,
                onClick = {
                    viewModel.onEvent(DeliveryViewModel.Event.ShowDepartments(stepState?.departments ?: emptyList()))
                },
                mondayTime = department.value?.days?.monday?.formattedDeliveryValueList(context),
                tuesdayTime = department.value?.days?.tuesday?.formattedDeliveryValueList(context),
                wednesdayTime = department.value?.days?.wednesday?.formattedDeliveryValueList(context),
                thursdayTime = department.value?.days?.thursday?.formattedDeliveryValueList(context),
                fridayTime = department.value?.days?.friday?.formattedDeliveryValueList(context),
                saturdayTime = department.value?.days?.saturday?.formattedDeliveryValueList(context),
                sundayTime = department.value?.days?.sunday?.formattedDeliveryValueList(context),
            ),
        addressDeliveryVisible = stepState?.addressDeliveryId != null,
        addressDeliveryChecked = selectedId == stepState?.addressDeliveryId,
        onSelectAddressDelivery = {
            viewModel.selectDeliveryType(stepState?.addressDeliveryId, DeliveryType.ADDRESS)
        },
        pickupPointVisible = stepState?.pickupPointId != null,
        pickupPointChecked = selectedId == stepState?.pickupPointId,
        onSelectPickupPoint = {
            viewModel.selectDeliveryType(stepState?.pickupPointId, DeliveryType.PICKUP_POINT)
        },
        isDeliveryTypesLoading = result is Loading,
        isDeliveryTypesEmpty = stepState?.addressDeliveryId == null
            && stepState?.pickupPointId == null
            && stepState != null,
        isButtonActive = deliveryButtonActive && result is Success,
        onClickNext = {
            viewModel.submitDelivery(changeDetailsRequest, selectedId ?: "")
        },
        recipient =
            ViewState.Recipient(
                phone = recipient?.phone?.formattedPhoneNumber(),
                name =
                    context.getString(
                        R.string.delivery_second_step_recipient_name,
                        listOfNotNull(recipient?.name?.last, recipient?.name?.first).joinToString(" "),
                        recipient?.name?.middle ?: "",
                    ),
            ),
    )
}

/**
 * Returns null for a valid result and for any error type or field type without a mapped message.
 * The text comes from localizedContext, which defaults to context.
 */
private fun getErrorMessage(result: ValidationResult, context: Context, localizedContext: Context = context): String? {
    if (result is ValidResult) return null
    val errorResId =
        when ((result as? InvalidResult)?.errorType) {
            // The wording of a symbols error depends on the field. Fields not listed, such as the
            // door code, get no message.
            ErrorType.SYMBOLS ->
                when ((result as InvalidResult).fieldType) {
                    FieldType.HOUSE_NUMBER, FieldType.FLAT_NUMBER ->
                        R.string.delivery_second_step_symbols_error_only_numbers_and_cyrillic

                    FieldType.FLOOR ->
                        R.string.delivery_second_step_symbols_error_only_numbers

                    FieldType.HOUSING ->
                        R.string.delivery_second_step_symbols_error_only_numbers_and_letters

                    else ->
                        null
                }

            ErrorType.LENGTH ->
                R.string.delivery_second_step_length_error

            else ->
                null
        }
    return errorResId?.let { localizedContext.getString(it) }
}

// Empty when there is no day or its times are too short to cut the hours out of.
private fun DepartmentDay?.formattedDeliveryValueList(
    context: Context,
    localizedContext: Context = context,
    start: Int = 0,
    end: Int = 5,
    weekendValue: String = "00:00",
): String =
    if (this == null) {
        ""
    } else {
        try {
            // The first five characters are the hours, e.g. "09:00:00" gives "09:00". A shorter
            // value throws and yields "".
            val openDay = openFrom.substring(start, end)
            val closeTime = closedFrom.substring(start, end)

            // Open and close both at "00:00" marks a day off and shows the weekend label instead
            // of a time range.
            if (openDay == weekendValue && closeTime == weekendValue) {
                localizedContext.getString(R.string.delivery_address_new_label_department_time_weekend)
            } else {
                localizedContext.getString(R.string.delivery_address_new_label_department_time_value, openDay, closeTime)
            }
        } catch (e: StringIndexOutOfBoundsException) {
            ""
        } ?: ""
    }
