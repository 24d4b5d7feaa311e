/*
 * Turns the delivery step's view-model State into the ViewState the binder draws. It decides which
 * controls are enabled, checked or visible, and turns validation results and department hours into
 * localized text through the given Context. The click handlers it builds dispatch actions back to
 * the view model. These lambdas read values from the State they were built from, so a fresh
 * ViewState has to be built whenever the State changes. createState is the entry point, buildState
 * does the mapping, and the two private helpers are called once per address field and once per
 * weekday.
 */
package checkout.delivery

import android.content.Context
import app.ui.state.Loading
import app.ui.state.Success
import app.validation.ErrorType
import app.validation.FieldType
import app.validation.Invalid as InvalidResult
import app.validation.ValidResult
import app.validation.ValidationResult
import checkout.delivery.DeliverySecondStepBinder.ViewState
import delivery.checkout.DeliverySecondStepViewModel
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.domain.model.DeliveryType
import ua.lanlefen.domain.models.AreaCityId
import ua.lanlefen.domain.models.AreaId
import ua.lanlefen.domain.models.network.DepartmentDay

fun createState(state: DeliverySecondStepViewModel.State, context: Context, viewModel: DeliverySecondStepViewModel): ViewState = state.buildState(context, viewModel)

private fun DeliverySecondStepViewModel.State.buildState(context: Context, viewModel: DeliverySecondStepViewModel): ViewState {
    // This is null whenever the services result is not a Success, such as while it is loading.
    // Every use below reads null as "no service known".
    val stepState = (availableDeliveryServices as? Success<DeliverySecondStepViewModel.State.AvailableDeliveryServices>)?.value
    // The when covers both DeliveryType values with no else branch, so a new type will not compile
    // until it gets a rule here. For ADDRESS, all five free-text fields must return ValidResult,
    // along with the three picker selections.
    val deliveryButtonActive = when (deliveryType) {
        DeliveryType.ADDRESS -> {
            area.isSelected()
                && city.isSelected()
                && street.isSelected()
                && listOf(house, flat, floor, housing, doorCode).all { it.validate() is ValidResult }
        }

        DeliveryType.PICKUP_POINT -> {
            area.isSelected() && city.isSelected() && department.isSelected()
        }
    }

    // emptyContainerVisible is true only once services have loaded and neither id is present. If
    // stepState is null because the result is still loading, it stays false. isNextEnabled needs
    // both the per-type field rule and a Success result.
    return ViewState(
        area = ViewState.Area(
            areaName = area.value?.name,
            areaClickHandler = { viewModel.dispatch(DeliverySecondStepViewModel.Action.Loading) },
        ),
        city = ViewState.City(
            cityName = city.value?.name,
            cityEnabled = area.isSelected(),
            cityClickHandler = {
                area.value?.id?.let {
                    // This dispatches only when an area id exists, so a click with no area
                    // selected does nothing.
                    viewModel.dispatch(DeliverySecondStepViewModel.Action.SelectCity(AreaId(it)))
                }
            },
        ),
        street = ViewState.Street(
            streetName = street.value?.name,
            streetClickHandler = {
                city.value?.let {
                    // The street picker is scoped by the selected city's id, passed as AreaCityId.
                    // With no city selected, nothing is dispatched.
                    viewModel.dispatch(DeliverySecondStepViewModel.Action.SelectStreet(AreaCityId(it.id)))
                }
            },
        ),
        addressFields =
            ViewState.AddressFields(
                houseError = getErrorMessage(house.validate(), context),
                flatError = getErrorMessage(flat.validate(), context),
                floorError = getErrorMessage(floor.validate(), context),
                housingError = getErrorMessage(housing.validate(), context),
                doorCodeError = getErrorMessage(doorCode.validate(), context),
                prefill =
                    if (prefillData) {
                        // The raw field values and the lift flag are carried only when prefillData
                        // is true.
                        ViewState.AddressFields.Prefill(
                            house = house.value,
                            flat = flat.value,
                            floor = floor.value,
                            housing = housing.value,
                            doorCode = doorCode.value,
                            lift = hasLift,
                        )
                    } else {
                        // This null is the value whenever prefillData is false.
                        null
                    }
            ),
        department =
            ViewState.Department(
                departmentName = department.value?.name,
                departmentClickHandler = {
                    viewModel.dispatch(DeliverySecondStepViewModel.Action.SelectDepartment(stepState?.newPostDepartments ?: emptyList()))
                },
                mondayTime = department.value?.days?.monday?.formattedDeliveryValueList(context),
                tuesdayTime = department.value?.days?.tuesday?.formattedDeliveryValueList(context),
                wednesdayTime = department.value?.days?.wednesday?.formattedDeliveryValueList(context),
                thursdayTime = department.value?.days?.thursday?.formattedDeliveryValueList(context),
                fridayTime = department.value?.days?.friday?.formattedDeliveryValueList(context),
                saturdayTime = department.value?.days?.saturday?.formattedDeliveryValueList(context),
                sundayTime = department.value?.days?.sunday?.formattedDeliveryValueList(context),
            ),
        addressDeliveryEnabled = stepState?.addressServiceId != null,
        addressDeliveryIsChecked = selectedDeliveryServiceId == stepState?.addressServiceId,
        addressDeliveryClickHandler = {
            viewModel.selectDeliveryType(stepState?.addressServiceId, DeliveryType.ADDRESS)
        },
        newPostDeliveryEnabled = stepState?.newPostServiceId != null,
        newPostDeliveryIsChecked = selectedDeliveryServiceId == stepState?.newPostServiceId,
        newPostDeliveryClickHandler = {
            viewModel.selectDeliveryType(stepState?.newPostServiceId, DeliveryType.PICKUP_POINT)
        },
        deliveryTypesProgressVisible = availableDeliveryServices is Loading<*>,
        emptyContainerVisible = stepState?.addressServiceId == null
            && stepState?.newPostServiceId == null
            && stepState != null,
        isNextEnabled = deliveryButtonActive && availableDeliveryServices is Success<*>,
        nextClickHandler = {
            viewModel.confirmDetails(toChangeDetailsRequest(), selectedDeliveryServiceId ?: "")
        },
        recipient =
            ViewState.Recipient(
                phoneNumber = recipient?.phone?.formattedPhoneNumber(),
                fullName =
                    context.getString(
                        R.string.delivery_second_step_recipient_name,
                        listOfNotNull(recipient?.name?.last, recipient?.name?.first).joinToString(" "),
                        recipient?.name?.middle ?: "",
                    ),
            ),
    )
}

/**
 * Returns null for a ValidResult, and also for any Invalid whose error or field type has no
 * mapping here, so that field shows no message. For example, SYMBOLS on FLOOR gives the "only
 * numbers" text, and LENGTH on any field gives the length text. localizedContext defaults to
 * context.
 */
private fun getErrorMessage(result: ValidationResult, context: Context, localizedContext: Context = context): String? {
    if (result is ValidResult) return null
    val errorResId =
        when ((result as? InvalidResult)?.errorType) {
            // The SYMBOLS text depends on the field. HOUSE_NUMBER, FLAT_NUMBER, FLOOR and HOUSING
            // each have a message, and any other field type maps to null.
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
    // The string is looked up only when a resource id was chosen above.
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
        // The clock text is cut from characters 0 to 5 of each time. A time shorter than five
        // characters makes substring throw, and the catch turns that into an empty string.
        try {
            // For example, an openFrom of "09:00:00" gives "09:00".
            val openDay = openFrom.substring(start, end)
            val closeTime = closedFrom.substring(start, end)

            // A day counts as closed only when both times cut to "00:00". An opening of "00:00"
            // with a closing of "18:00" is still shown as a range.
            if (openDay == weekendValue && closeTime == weekendValue) {
                localizedContext.getString(R.string.delivery_address_new_label_department_time_weekend)
            } else {
                // The two cut times fill the label's format arguments in the order open, then
                // close.
                localizedContext.getString(R.string.delivery_address_new_label_department_time_value, openDay, closeTime)
            }
        } catch (e: StringIndexOutOfBoundsException) {
            ""
        } ?: ""
    }
