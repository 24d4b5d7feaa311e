/*
 * Turns the installation screen's State into InstallationView.ViewState. That state holds one
 * adapter row per basket service that needs additional data, the address text with its error and
 * edit flags, and click handlers that call back into the view model. Each row's date picker takes
 * its dates from availableDatesStatus when that is Success, and its selection from
 * installationData. Picking a date builds a copied installationData with that service's date set
 * under its item and passes it to setInstallationData. Apply is enabled once any required address
 * is present and every stored service has a date, while the progress flags follow the Loading
 * status of applyStatus and availableDatesStatus.
 */
package ui.installation

import android.content.Context
import app.ui.state.Loading
import app.ui.state.Success
import app.util2.upsert
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.presentation.share.widget.DatePickView
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.network.InstallationService
import ua.lanlefen.domain.models.network.InstallationServicesItem
import ua.lanlefen.domain.models.network.InstallationServicesRequest
import ua.lanlefen.domain.models.network.ProductWithInstallationServices

object InstallationServiceStateMapper {
    internal fun create(
        state: InstallationViewModel.State,
        viewModel: InstallationViewModel,
        context: Context
    ) = state.run {
        // Null if any link in the basket, delivery, shipping, address chain is null.
        val deliveryAddress = basket?.delivery?.shipping?.address?.department
        // False when the basket is shipped without a department address
        val isInstallationAddressRequired = !(deliveryAddress == null && basket?.delivery?.shipping != null)
        // When an address is required but installationData has none, this is false. Otherwise only
        // services already stored in installationData are checked. With items null the list is
        // empty and all returns true, while one stored service with a null date makes it false.
        val installationServiceDone =
            if (!isInstallationAddressRequired || installationData.address != null) {
                installationData.items?.flatMap { it.services }.orEmpty().all { it.date != null }
            } else {
                false
            }
        val hasServicesWithDelivery = basket?.items.orEmpty().any { card ->
            card.services.orEmpty().any { it.requiredAdditionalData == true && it.withDelivery == true }
        }
        // Pickers show when no basket service needs both additional data and delivery, or when a
        // department address exists.
        val datePickVisible = !hasServicesWithDelivery || deliveryAddress != null
        // The entered address wins; setUpDeliveryAddressString returns null only when no address
        // is set, and only then is the basket shipping text used.
        val deliveryStateText = installationData.setUpDeliveryAddressString(context)
            ?: basket?.delivery?.shipping?.convertReadableFormat(context.resources)
        // The error stays hidden while dates are loading, even if the address text is missing and
        // required.
        val isEmptyDeliveryState =
            deliveryStateText == null && isInstallationAddressRequired && availableDatesStatus !is Loading

        InstallationView.ViewState(
            installations = run {
                // Rows are flattened across basket items in basket order, keeping only services
                // whose requiredAdditionalData is true.
                basket?.items.orEmpty().flatMap { card ->
                    card.services.orEmpty().filter { it.requiredAdditionalData == true }.map { service ->
                        val selectedDate = installationData.items.orEmpty().find {
                            it.id == card.itemId
                        }?.services?.find {
                            it.id == service.serviceId
                        }?.date
                        // Dates come only from a Success status; Loading, any other status or a
                        // missing item or service id gives an empty list.
                        InstallationServiceAdapter.ViewState(
                            title = service.name,
                            dateParams = DatePickView.Params(
                                dates = run {
                                    (availableDatesStatus as? Success<List<ProductWithInstallationServices>>)?.value.orEmpty()
                                        .find { it.id == card.itemId }?.services?.find {
                                            it.id == service.serviceId
                                        }?.dates.orEmpty().toList()
                                },
                                selectedDate = selectedDate,
                                onDateSelected = { date ->
                                    viewModel.setInstallationData(
                                        installationData.copy(
                                            items = installationData.items.orEmpty().upsert(
                                                InstallationServicesItem(
                                                    id = card.itemId,
                                                    services = (installationData.items.orEmpty().find {
                                                        // This item's existing services are passed to upsert
                                                        // with the new service entry and a predicate on
                                                        // serviceId. The resulting item is then passed to
                                                        // upsert on items with a predicate on itemId.
                                                        // installationData is copied, not mutated, so the
                                                        // view model receives a new value.
                                                        it.id == card.itemId
                                                    }?.services).orEmpty().upsert(
                                                        InstallationService(
                                                            id = service.serviceId,
                                                            date = date
                                                        )
                                                    ) { it.id == service.serviceId }.orEmpty()
                                                )
                                            ) { it.id == card.itemId }
                                        )
                                    )
                                }
                            ),
                            datePickVisible = datePickVisible,
                            infoImageTintColor = run {
                                // Green needs both a selected date and no empty-address error. For
                                // example, a chosen date while a required address is missing still
                                // gives orange.
                                if (!isEmptyDeliveryState && selectedDate != null) {
                                    R.color.main_green_transparent_10
                                } else {
                                    R.color.main_orange_transparent_10
                                }
                            },
                            infoImageRes = run {
                                // Uses the same condition as the tint, so the icon and the color
                                // always agree.
                                if (!isEmptyDeliveryState && selectedDate != null) {
                                    R.drawable.ic_done
                                } else {
                                    R.drawable.ic_issue_type_availability
                                }
                            }
                        )
                    }
                }
            },
            address = deliveryStateText,
            errorVisible = isEmptyDeliveryState,
            editText = run {
                // The label asks to set up while there is no address text, and to edit once text
                // exists.
                context.getString(
                    if (deliveryStateText == null) {
                        R.string.installation_service_setup
                    } else {
                        R.string.installation_service_edit
                    }
                )
            },
            editVisible = run {
                // With basket null the address counts as required, yet edit stays hidden until a
                // basket is loaded.
                isInstallationAddressRequired.and(
                    basket != null
                )
            },
            applyEnabled = installationServiceDone,
            applyProgressVisible = applyStatus is app.ui.state.Loading,
            mainProgressVisible = availableDatesStatus is app.ui.state.Loading,
            editClickHandler = {
                viewModel.emit(
                    InstallationViewModel.Event.InstallationDetail(
                        installationData
                    )
                )
            },
            backClickHandler = {
                viewModel.emit(InstallationViewModel.Event.Completed)
            },
            applyClickHandler = {
                viewModel.applyInstallation(installationData)
            }
        )
    }

    /**
     * Joins the non-null parts with the default comma-and-space separator; the result is null only
     * when address is null.
     */
    private fun InstallationServicesRequest.setUpDeliveryAddressString(context: Context): String? {
        return address?.run {
            listOfNotNull(
                city.name,
                street.name,
                house.number,
                house.apartment?.let { context.getString(R.string.installation_service_flat, it) },
                house.floor?.let { context.getString(R.string.installation_service_floor, it) },
                house.lift.let {
                    // Because lift is not nullable, exactly one of the two lift strings is always
                    // part of the text.
                    if (it) {
                        context.getString(R.string.installation_service_has_lift)
                    } else {
                        context.getString(R.string.installation_service_has_not_lift)
                    }
                },
                recipient?.phone?.let { PhoneNumber(it).formattedPhoneNumber() },
                recipient?.name?.let {
                    // The name is ordered last, first, middle, joined with single spaces and
                    // skipping null parts.
                    listOfNotNull(
                        it.last, it.first, it.middle
                    ).joinToString(" ")
                }
            ).joinToString()
        }
    }
}
