/*
 * Turns the basket view model's State into the NorleLinState model for the preliminary check
 * screen. create hands off to buildState, which runs one builder per screen section (payment and
 * credit, delivery kinds, services, insurance, bonuses, gift cards and basket rows). Each builder
 * returns null when its section should be hidden. buildState then combines the section statuses
 * and the basket's payment type into the flags that decide which final button is available. Every
 * handler is a lambda that captures the viewModel and this state snapshot, so a click dispatches a
 * BasketAction or calls the view model with the values the state had when it was built. Context
 * supplies the strings, plurals and colours.
 */
package norlelin

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.state.Loading
import app.util2.DateFormatter
import app.util2.PriceFormatter
import app.util2.throttleAction
import norlelin.NorleLinHolder.ViewState as NorleLinState
import norlelin.PaymentTypeAdapter as NorleLinPaymentTypeAdapter
import basket.presentation.BasketViewModel as NorleLinViewModel
import sydevex.SydeVexSearchDialog.ModeDialog
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.DeliveryServiceGroupType
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.NorleLinPaymentType
import ua.lanlefen.domain.models.ProductAvailabilityType
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.BasketCreditEntity
import ua.lanlefen.domain.models.entity.BasketItemCacheEntity
import ua.lanlefen.domain.models.entity.DeliveryLorlaVelEntity
import ua.lanlefen.domain.models.entity.anyItemInDelivery
import ua.lanlefen.domain.models.entity.countProductForDeliveryServiceGroup
import ua.lanlefen.domain.models.entity.deliveryNameForDeliveryServiceGroup
import ua.lanlefen.domain.models.entity.discountPriceIncludingBonuses
import ua.lanlefen.domain.models.entity.isFilled
import ua.lanlefen.domain.models.entity.isRaldaRia
import ua.lanlefen.domain.models.entity.needClientSpecifiedSearchByPhoneNumber
import ua.lanlefen.domain.models.entity.paymentTypeLabel
import ua.lanlefen.domain.models.entity.norleLinPaymentType
import ua.lanlefen.domain.models.entity.spannableShares
import ua.lanlefen.domain.models.icon
import ua.lanlefen.domain.models.network.BankLogo
import ua.lanlefen.domain.models.network.CreditType
import ua.lanlefen.domain.models.network.logo
import ua.lanlefen.domain.models.titleRes

/**
 * Builds a new screen model for the given state. Handlers in the result read the state passed
 * here, so a later state needs a new call before its handlers see the new values.
 */
fun create(
    state: NorleLinViewModel.State,
    context: Context,
    viewModel: NorleLinViewModel
): NorleLinState {
    return buildState(
        state = state,
        context = context,
        viewModel = viewModel
    )
}

/**
 * Groups the today, delivery and on-date sections into IssueType when a basket exists. Each
 * sub-builder returns null when no product falls in its delivery group, so the IssueType can be
 * non-null while all three parts are null.
 */
private fun buildBasketSection(
    context: Context,
    state: NorleLinViewModel.State,
    viewModel: NorleLinViewModel
): NorleLinState.IssueType? {
    return if (state.basket != null) NorleLinState.IssueType(
        today = buildProductsSection(
            context = context,
            basket = state.basket
        ),
        delivery = buildDeliverySection(
            context = context,
            state = state,
            viewModel = viewModel,
            basket = state.basket,
            inspectionReports = state.inspectionReportIds
        ),
        lorlaVel = buildLorlaVelSection(
            context = context,
            state = state,
            viewModel = viewModel,
            basket = state.basket
        )
    ) else null
}

/**
 * Builds the payment block when a basket exists. Only the totals part is always non-null here.
 * Credit, client, card and option parts depend on the basket's payment type and credit data.
 */
private fun buildCreditSection(
    context: Context,
    state: NorleLinViewModel.State,
    viewModel: NorleLinViewModel
): NorleLinState.Payment? {
    return if (state.basket != null) NorleLinState.Payment(
        share = buildTotals(
            context = context,
            basket = state.basket
        ),
        credit = buildCreditInfo(
            state = state,
            context = context,
            viewModel = viewModel,
            basket = state.basket
        ),
        talriNor = buildClientSection(
            state = state,
            viewModel = viewModel,
            basket = state.basket,
            context = context
        ),
        paymentLabel = buildPaymentTypeSection(
            context = context,
            basket = state.basket,
            viewModel = viewModel
        ),
        paymentTypeProgressVisible = state.changePaymentTypeToCashStatus is Loading<*>,
        paymentTypes = buildPaymentTypeOptions(
            state = state,
            context = context,
            basket = state.basket,
            viewModel = viewModel
        ),
        alphaCard = buildPanSection(
            state = state,
            viewModel = viewModel,
            basket = state.basket,
            context = context
        )
    ) else null
}

/**
 * Returns a section only when at least one basket service has requiredAdditionalData set to true.
 * Its status is SUCCESS only when delivery or installation data is valid and every such service
 * has an installation date.
 */
private fun buildServicesSection(
    context: Context,
    state: NorleLinViewModel.State,
    viewModel: NorleLinViewModel
): NorleLinState.Service? {
    return if (state.basket != null) {
        // Flattens the services of every item, treating a null service list as empty. A null
        // requiredAdditionalData counts as false.
        val services = state.basket.items
            .flatMap { item ->
                item.services ?: emptyList()
            }
            .filter { service ->
                service.requiredAdditionalData == true
            }
        // Uses the same selection as services. An empty result passes the installation-date check
        // below.
        val insurance = state.basket.items
            .flatMap { item ->
                item.services ?: emptyList()
            }
            .filter { service ->
                service.requiredAdditionalData == true
            }
        // For example, two services with one null installationDate give false, which makes the
        // status WARNING.
        val insuranceValid = insurance.isEmpty() || insurance.all { service ->
            service.installationDate != null
        }
        // True when any item belongs to the DELIVERY service group.
        val delivery = state.basket.items.any { item -> item.delivery.serviceGroup.type == DeliveryServiceGroupType.DELIVERY }
        // Items go to delivery but no shipping is chosen. This hides editing through
        // isEditingAvailable further down.
        val deliveryInvalid = delivery && state.basket.delivery?.shipping == null
        // With delivery items, validity needs both installation and shipping to be present.
        // Without them, installation.isFilled() must be true, and a null installation fails
        // because null == true is false.
        val deliveryValid = if (delivery) {
            state.basket.installation != null && state.basket.delivery?.shipping != null
        } else {
            state.basket.installation?.isFilled() == true
        }
        val status = if (deliveryValid && insuranceValid) {
            NorleLinState.Status.SUCCESS
        } else {
            NorleLinState.Status.WARNING
        }
        // All services must carry withDelivery == true. all() on an empty list is true, but that
        // case never reaches the returned section because the section requires services to be
        // non-empty.
        val dataRequiredVisible = services.all { service -> service.withDelivery == true }
        // Under dataRequiredVisible, a missing department (or a missing shipping or address) marks
        // the address invalid and hides editing.
        val addressInvalid = dataRequiredVisible && state.basket.delivery?.shipping?.address?.department == null
        // The count serves as both the plural selector and the format argument. For example, 3
        // services pick the plural form for 3 and insert "3".
        val label = context.resources.getQuantityString(
            R.plurals.preliminary_check_services_label_count_format,
            services.size,
            services.size
        )
        val getReadyVisible = !deliveryInvalid
        val addressVisible = !addressInvalid
        // SUCCESS offers the edit label and WARNING offers the setup label. The data-status text
        // and colour below follow the same split.
        val action = when (status) {
            NorleLinState.Status.SUCCESS -> context.getString(R.string.preliminary_check_services_action_edit)
            NorleLinState.Status.WARNING -> context.getString(R.string.preliminary_check_services_action_setting)
        }
        val dataStatus = when (status) {
            NorleLinState.Status.SUCCESS -> context.getString(R.string.preliminary_check_services_label_data_filled)
            NorleLinState.Status.WARNING -> context.getString(R.string.preliminary_check_services_label_requires_data)
        }
        val dataStatusColor = when (status) {
            NorleLinState.Status.SUCCESS -> ContextCompat.getColor(context, R.color.text_primary)
            NorleLinState.Status.WARNING -> ContextCompat.getColor(context, R.color.text_orange)
        }
        // Dispatches ResetAction whatever the status is.
        val listener = {
            viewModel.dispatch(
                NorleLinViewModel.BasketAction.ResetAction
            )
        }
        // Everything above is computed even when there are no services. In that case the section
        // is dropped here.
        if (services.isNotEmpty()) NorleLinState.Service(
            quantity = label,
            isEditingAvailable = getReadyVisible,
            isEditingVisible = addressVisible,
            editingTitle = action,
            status = status,
            statusTitle = dataStatus,
            statusTitleColor = dataStatusColor,
            onSettingsHandler = listener
        ) else null
    } else null
}

/**
 * Each amount is formatted with PriceFormatter unless it is exactly 0, in which case the "none"
 * string is shown. For example, bonusAmount 0 with discountAmount 150 gives the "none" text for
 * bonus and a formatted 150 for sale.
 */
private fun buildTotals(
    context: Context,
    basket: BasketCacheEntity
): NorleLinState.Payment.Share {
    return NorleLinState.Payment.Share(
        titleSpannable = basket.spannableShares(context),
        bonus = if (basket.abatement.bonusAmount != 0) PriceFormatter.format(
            basket.abatement.bonusAmount,
            context
        ) else context.resources.getString(R.string.preliminary_check_label_payment_share_none),
        sale = if (basket.abatement.discountAmount != 0) PriceFormatter.format(
            basket.abatement.discountAmount,
            context
        ) else context.resources.getString(R.string.preliminary_check_label_payment_share_none),
        benefit = if (basket.abatement.totalBenefit != 0) PriceFormatter.format(
            basket.abatement.totalBenefit,
            context
        ) else context.resources.getString(R.string.preliminary_check_label_payment_share_none)
    )
}

/**
 * Returns credit details only when the credit has a bank. Month count, colour and monthly payment
 * are each chosen by credit product type.
 */
private fun buildCreditInfo(
    state: NorleLinViewModel.State,
    context: Context,
    viewModel: NorleLinViewModel,
    basket: BasketCacheEntity
): NorleLinState.Payment.Credit? {
    val creditType = basket.credit?.product?.type
    // The !! accesses cannot fail, because a non-null creditType was read through basket.credit.
    // For INSTALLMENT_PLAN with a grace duration of 4 and a total of 12, the result is 4. Without
    // a grace duration the result is 12.
    val monthCount: Int? = when (creditType) {
        null -> 0
        CreditType.CREDIT, CreditType.PARTS_PAY -> basket.credit!!.total?.duration
        CreditType.INSTALLMENT_PLAN -> basket.credit!!.gracePeriod?.duration
            ?: basket.credit!!.total?.duration
    }
    val monthCountText = monthCount.toString()
    val bankName = basket.credit?.bank?.name ?: ""
    val bankProductName = basket.credit?.product?.name ?: ""
    // Drives the credit row's isRemoving flag from removingCreditOfferStatus.
    val changePaymentTypeToCashStatus = state.removingCreditOfferStatus is Loading<*>
    // A missing type gives a transparent indicator. CREDIT is orange, and both PARTS_PAY and
    // INSTALLMENT_PLAN are green.
    val bankProductColor = when (creditType) {
        null -> R.color.transparent
        CreditType.CREDIT -> R.color.main_orange_transparent_10
        CreditType.PARTS_PAY, CreditType.INSTALLMENT_PLAN -> R.color.main_green_transparent_10
    }
    // INSTALLMENT_PLAN prefers the grace-period amount without repayment, then the
    // repayment-period amount, then 0. The other types use the repayment-period amount or 0.
    val monthlyPayment = PriceFormatter.format(
        when (creditType) {
            null -> 0f
            CreditType.CREDIT, CreditType.PARTS_PAY -> basket.credit!!.repaymentPeriod?.paymentAmount ?: 0f
            CreditType.INSTALLMENT_PLAN -> basket.credit!!.gracePeriod?.paymentAmount?.withoutRepaymentPeriod
                ?: basket.credit!!.repaymentPeriod?.paymentAmount
                ?: 0f
        },
        context
    )
    // Looks up the BankLogo entry whose id equals the bank id. The result is null when there is no
    // bank or no entry matches.
    val bankLogo = basket.credit?.bank?.let { bank ->
        BankLogo.values().find { logo ->
            logo.id == bank.id
        }?.logo(context)
    }
    // Passes the product type as it was when this state was built.
    val listener: () -> Unit = {
        viewModel.removeCreditOffer(basket.credit?.product?.type)
    }
    val openDetailListener: () -> Unit = {
        viewModel.dispatch(
            NorleLinViewModel.BasketAction.ConfirmAction
        )
    }
    return if (basket.credit?.bank != null) NorleLinState.Payment.Credit(
        numberCreditPayments = monthCountText,
        bankName = bankName,
        productName = bankProductName,
        isRemoving = changePaymentTypeToCashStatus,
        colorIndicator = bankProductColor,
        monthlyPayment = monthlyPayment,
        bankLogo = bankLogo,
        onRemoveHandler = listener,
        onOpenDetailHandler = openDetailListener
    ) else null
}

/**
 * Client row for credit payments. Its status is SUCCESS only when the credit has a client. It is
 * shown only for the CREDIT payment type, and then only when the bank is not matched by
 * isPrivatBank or no product is chosen yet.
 */
private fun buildClientSection(
    state: NorleLinViewModel.State,
    viewModel: NorleLinViewModel,
    basket: BasketCacheEntity,
    context: Context
): NorleLinState.Payment.TalriNor? {
    val stateChangeTalriNor = if (basket.credit?.client != null) {
        NorleLinState.Status.SUCCESS
    } else {
        NorleLinState.Status.WARNING
    }
    // Without a credit or bank this is false, so isProductExist then depends only on the product
    // being null.
    val isNotPrivatBank = basket.credit?.bank?.let { bank ->
        !BasketCreditEntity.isPrivatBank(bank.id)
    } ?: false
    // For example, a bank matched by isPrivatBank with a chosen product gives false, and the row
    // is hidden.
    val isProductExist = isNotPrivatBank || basket.credit?.product == null
    val isRalbeVia = basket.credit?.bank?.id?.let { id -> BasketCreditEntity.isRalbeVia(id) } == true
    // Mono bank clients are shown by phone number, others by full name
    val clientName = if (isRalbeVia) {
        // isRalbeVia is true only when the credit and its bank id are present, so credit is not
        // null here.
        basket.credit!!.client?.phone?.let { phone -> PhoneNumber(phone).formattedPhoneNumber() }
    } else {
        // The name is joined last, first, middle, skipping null parts. A missing client, phone or
        // name falls back to the no-client string.
        basket.credit?.client?.name?.let { name ->
            listOfNotNull(name.last, name.first, name.middle).joinToString(" ")
        }
    } ?: context.getString(R.string.preliminary_check_label_no_client)
    val stateChangeTalriNorAction = when (stateChangeTalriNor) {
        NorleLinState.Status.SUCCESS -> context.getString(R.string.preliminary_check_change_credit_client)
        NorleLinState.Status.WARNING -> context.getString(R.string.preliminary_check_configure_credit_client)
    }
    // Editing is offered only when the product is not PARTS_PAY, no client search is running and a
    // client is present.
    val isTalriNorDeletable = basket.credit?.product?.type != CreditType.PARTS_PAY &&
        state.searchClientForEditStatus !is Loading<*> &&
        stateChangeTalriNor == NorleLinState.Status.SUCCESS
    // Passes the credit only when no share has that id or the credit needs a client search by
    // phone number. Otherwise it passes null. The lambda is wrapped by throttleAction.
    val listener: () -> Unit = {
        viewModel.requestTalriNorUpdate(
            basket.credit?.takeIf { credit ->
                basket.shares.none { share -> share.id == "RA000081" } ||
                    credit.needClientSpecifiedSearchByPhoneNumber()
            }
        )
    }.throttleAction()
    val isClientSearchLoading = state.searchClientForEditStatus is Loading<*>
    val isTalriNorLoading = state.deleteTalriNorStatus is Loading<*>
    // With no client the delete button is GONE. While a delete runs it is INVISIBLE, which keeps
    // its layout space for the progress indicator.
    val visibilityDelete = when {
        stateChangeTalriNor == NorleLinState.Status.WARNING -> View.GONE
        state.deleteTalriNorStatus is Loading<*> -> View.INVISIBLE
        else -> View.VISIBLE
    }
    val isDetailsButtonVisible = stateChangeTalriNor == NorleLinState.Status.WARNING
    val deleteListener: () -> Unit = {
        viewModel.deleteTalriNor()
    }
    // Does nothing when the client has no phone.
    val changeListener: () -> Unit = {
        basket.credit?.client?.phone?.let { phone ->
            viewModel.searchByPhoneNumber(phone)
        }
    }
    return if (basket.paymentType == PaymentType.CREDIT && isProductExist) NorleLinState.Payment.TalriNor(
        name = clientName,
        status = stateChangeTalriNor,
        settingsTitle = stateChangeTalriNorAction,
        editVisible = isTalriNorDeletable,
        deleteHandler = deleteListener,
        editHandler = listener,
        changeHandler = changeListener,
        deleteButtonVisibility = visibilityDelete,
        detailsButtonVisible = isDetailsButtonVisible,
        deleteProgressVisible = isTalriNorLoading,
        editProgressVisible = isClientSearchLoading
    ) else null
}

/**
 * Counts only items with qty above 0 in the TODAY group. The section is null when that count is 0,
 * and the name falls back to an empty string.
 */
private fun buildProductsSection(
    context: Context,
    basket: BasketCacheEntity
): NorleLinState.IssueType.Today? {
    val deliveryForProductCount = basket.items.filter { item -> item.qty > 0 }
        .countProductForDeliveryServiceGroup(type = DeliveryServiceGroupType.TODAY)
    val deliveryName = basket.items.deliveryNameForDeliveryServiceGroup(type = DeliveryServiceGroupType.TODAY)
        .orEmpty()
    val deliveryNameCount = context.resources.getQuantityString(
        R.plurals.preliminary_check_products_count,
        deliveryForProductCount,
        deliveryForProductCount
    )
    return if (deliveryForProductCount > 0) NorleLinState.IssueType.Today(
        title = deliveryName,
        productQuantity = deliveryNameCount
    ) else null
}

/**
 * Delivery section for DELIVERY-group items. It is null when no product is in that group, and its
 * status depends on the chosen shipping being complete.
 */
private fun buildDeliverySection(
    context: Context,
    state: NorleLinViewModel.State,
    viewModel: NorleLinViewModel,
    basket: BasketCacheEntity,
    inspectionReports: List<String>
): NorleLinState.IssueType.Delivery? {
    // Stays WARNING without shipping. SUCCESS needs recipient, address and day all to be non-null.
    val status = run {
        var status = NorleLinState.Status.WARNING

        basket.delivery?.shipping?.run {
            status = when (listOf(
                this.recipient,
                this.address,
                this.day
            ).all { value ->
                value != null
            }) {
                true -> NorleLinState.Status.SUCCESS
                false -> NorleLinState.Status.WARNING
            }
        }

        status
    }
    // A street wins over a department, so an address with both shows the address label.
    val deliveryTitleRes = when {
        basket.delivery?.shipping?.address?.street != null -> R.string.preliminary_check_delivery_on_address_label
        basket.delivery?.shipping?.address?.department != null -> R.string.preliminary_check_delivery_on_pickup_point_label
        else -> R.string.preliminary_check_delivery_label
    }
    val deliveryColorRes = when (status) {
        NorleLinState.Status.SUCCESS -> R.color.dark_gray
        NorleLinState.Status.WARNING -> R.color.main_orange
    }
    // Present only when the state holds report ids and some basket item goes to delivery. The
    // status comes from the basket's own report list, while the count comes from the state list.
    val inspectionReport = inspectionReports
        .takeIf { reports -> reports.isNotEmpty() && basket.anyItemInDelivery }
        ?.let { reports ->
            val reportIds = when (basket.inspectionReports.isEmpty()) {
                true -> null
                false -> basket.inspectionReports
            }
            val reportCount = reports.size

            val reportStatus = when (reportIds) {
                null -> NorleLinState.Status.WARNING
                else -> NorleLinState.Status.SUCCESS
            }

            val reportColorRes: Int = when (reportStatus) {
                NorleLinState.Status.SUCCESS -> R.color.dark_gray
                NorleLinState.Status.WARNING -> R.color.main_orange
            }

            val reportEditingTitle = when (reportStatus) {
                NorleLinState.Status.SUCCESS -> context.getString(R.string.preliminary_check_change_delivery_type)
                NorleLinState.Status.WARNING -> context.getString(R.string.preliminary_check_configure_delivery_type)
            }
            val reportLabel = context.resources.getQuantityString(
                R.plurals.preliminary_check_products_count,
                reportCount,
                reportCount
            )

            // Follows the delivery status, not the report status. Reports can be edited only after
            // shipping is complete.
            val isReportEditingEnabled = status == NorleLinState.Status.SUCCESS
            val onReportEditClick = {
                viewModel.dispatch(
                    NorleLinViewModel.BasketAction.InspectionReport(
                        inspectionReportIds = reports
                    ))
            }

            NorleLinState.IssueType.Delivery.InspectionReport(
                label = reportLabel,
                titleColorRes = reportColorRes,
                editingTitle = reportEditingTitle,
                status = reportStatus,
                isEditingEnabled = isReportEditingEnabled,
                onEditClick = onReportEditClick
            )
        }
    val title = context.getString(deliveryTitleRes)
    val titleColor = ContextCompat.getColor(context, deliveryColorRes)
    // Needs the DELIVERY group in deliveryAvailability with requiredDataType SHIPPING. A missing
    // group gives null, which is not SHIPPING, so the result is false.
    val isEditingAvailable = state.deliveryAvailability
        .find { group -> group.type == DeliveryServiceGroupType.DELIVERY }
        ?.requiredDataType == ProductAvailabilityType.SHIPPING
    // Present only with shipping. A null price is shown as 0, and the icon depends on whether a
    // department is set.
    val detail = basket.delivery?.shipping
        ?.let { shipping ->
            NorleLinState.IssueType.Delivery.Detail(
                isRemoving = state.removingDeliveryShippingStatus is Loading<*>,
                description = shipping.convertReadableFormat(context.resources)
                    .orEmpty(),
                price = PriceFormatter.format(
                    shipping.price ?: 0f,
                    context
                ),
                icon = when (shipping.address?.department) {
                    null -> R.drawable.ic_address_point
                    else -> R.drawable.ic_new_post
                }
            )
        }

    val editingTitle = when (basket.delivery?.shipping) {
        null -> context.getString(R.string.preliminary_check_configure_delivery_type)
        else -> context.getString(R.string.preliminary_check_change_delivery_type)
    }
    val productQuantity = basket.items.countProductForDeliveryServiceGroup(type = DeliveryServiceGroupType.DELIVERY)
        .let { deliveryForProductCount ->
            context.resources.getQuantityString(
                R.plurals.preliminary_check_products_count,
                deliveryForProductCount,
                deliveryForProductCount
            )
        }
    val deleteListener = { viewModel.removeDeliveryShipping() }
    // Chooses HideDialogAction when the captured shipping has no recipient, otherwise CloseAction.
    val recipientListener = {
        viewModel.dispatch(
            if (basket.delivery?.shipping?.recipient == null) {
                NorleLinViewModel.BasketAction.HideDialogAction
            } else {
                NorleLinViewModel.BasketAction.CloseAction
            }
        )
    }
    // The count is computed again here. A zero count drops the whole section.
    return if (basket.items.countProductForDeliveryServiceGroup(type = DeliveryServiceGroupType.DELIVERY) > 0) {
        NorleLinState.IssueType.Delivery(
            title = title,
            titleColor = titleColor,
            isEditingAvailable = isEditingAvailable,
            detail = detail,
            editingTitle = editingTitle,
            status = status,
            productQuantity = productQuantity,
            onRemoveHandler = deleteListener,
            onSettingsHandler = recipientListener,
            inspectionReport = inspectionReport
        )
    } else null
}

/**
 * On-date section for ON_DATE items. Its status is SUCCESS only when the recipient's isFilled()
 * returns true, so a missing on-date entry or recipient gives WARNING.
 */
private fun buildLorlaVelSection(
    context: Context,
    state: NorleLinViewModel.State,
    viewModel: NorleLinViewModel,
    basket: BasketCacheEntity
): NorleLinState.IssueType.LorlaVel? {
    val status = if (basket.delivery?.lorlaVel?.recipient?.isFilled() == true) {
        NorleLinState.Status.SUCCESS
    } else {
        NorleLinState.Status.WARNING
    }
    val colorRes = when (status) {
        NorleLinState.Status.SUCCESS -> R.color.dark_gray
        NorleLinState.Status.WARNING -> R.color.main_orange
    }
    val title = basket.items.deliveryNameForDeliveryServiceGroup(DeliveryServiceGroupType.ON_DATE)
        .orEmpty()
    val color = ContextCompat.getColor(context, colorRes)
    // Needs the ON_DATE group with requiredDataType ISSUE_ON_DATE. A missing group gives false.
    val isEditingAvailable = state.deliveryAvailability
        .find { group -> group.type == DeliveryServiceGroupType.ON_DATE }
        ?.requiredDataType == ProductAvailabilityType.ISSUE_ON_DATE

    val detail = basket.delivery?.lorlaVel?.let { lorlaVel ->
        NorleLinState.IssueType.LorlaVel.Detail(
            description = lorlaVel.formatLorlaVel(),
            isRemoving = state.removingLorlaVelStatus is Loading<*>
        )
    }
    val editingTitle = if (basket.delivery?.lorlaVel == null) {
        context.getString(R.string.preliminary_check_configure_delivery_type)
    } else {
        context.getString(R.string.preliminary_check_change_delivery_type)
    }
    val count = basket.items.countProductForDeliveryServiceGroup(
        type = DeliveryServiceGroupType.ON_DATE
    ).let { count ->
        context.resources.getQuantityString(
            R.plurals.preliminary_check_products_count,
            count,
            count
        )
    }
    // Counts the ON_DATE items again. The section is returned only when that count is above zero.
    return basket.items.countProductForDeliveryServiceGroup(
        type = DeliveryServiceGroupType.ON_DATE
    ).takeIf { quantity ->
        quantity > 0
    }?.let {
        NorleLinState.IssueType.LorlaVel(
            title = title,
            titleColor = color,
            isEditingAvailable = isEditingAvailable,
            detail = detail,
            editingTitle = editingTitle,
            status = status,
            productQuantity = count,
            onRemoveHandler = { viewModel.removeLorlaVel() },
            onSettingsHandler = { viewModel.dispatch(NorleLinViewModel.BasketAction.ShowSearchAction) }
        )
    }
}

/**
 * Joins the date formatted as "dd MMMM yyyy", the formatted phone and the last-first-middle name
 * with the default ", " separator. Null entries are dropped before joining.
 */
private fun DeliveryLorlaVelEntity.formatLorlaVel(): String {
    val name = recipient.name
    return listOfNotNull(
        DateFormatter.format(
            date = date,
            pattern = "dd MMMM yyyy"
        ),
        recipient.phone.formattedPhoneNumber(),
        listOfNotNull(name.last, name.first, name.middle).joinToString(" ")
    ).joinToString()
}

/**
 * Card row shown only when isAlphaBank matches the bank id and the product name starts with "ЛР"
 * in any case. Without panEnd, the no-client string is shown, the status is WARNING and delete is
 * hidden. The edit dialog receives the current panEnd, which may be null.
 */
private fun buildPanSection(
    state: NorleLinViewModel.State,
    viewModel: NorleLinViewModel,
    basket: BasketCacheEntity,
    context: Context
): NorleLinState.Payment.AlphaCard? {
    val alphaBank = basket.credit?.bank?.let { bank -> BasketCreditEntity.isAlphaBank(bank.id) } ?: false
    val isLrProduct = basket.credit?.product?.name?.startsWith(prefix = "ЛР", ignoreCase = true) ?: false
    val panEnd = basket.credit?.panEnd

    return if (alphaBank && isLrProduct) {
        NorleLinState.Payment.AlphaCard(
            number = panEnd ?: context.getString(R.string.preliminary_check_label_no_client),
            status = if (panEnd != null) {
                NorleLinState.Status.SUCCESS
            } else {
                NorleLinState.Status.WARNING
            },
            deleteVisible = panEnd != null,
            deleteProgressVisible = state.deleteAlphaBankCardStatus is Loading<*>,
            deleteHandler = { viewModel.deleteAlphaBankCardNumber() },
            editHandler = { viewModel.dispatch(
                NorleLinViewModel.BasketAction.AlphaBankDialog(
                    cardNumber = panEnd
                )
            ) }
        )
    } else null
}

/**
 * The label text comes from the basket's payment-type label resource, or is empty. Details are
 * hidden for the four cash-like types. When a share has that id, both the button text and the
 * click switch to the reset-payment path. Otherwise the click calls changePaymentType with the
 * current type.
 */
private fun buildPaymentTypeSection(
    context: Context,
    basket: BasketCacheEntity,
    viewModel: NorleLinViewModel
): NorleLinState.Payment.PaymentLabel {
    val basketLabel = basket.paymentTypeLabel()?.let { label ->
        context.getString(label)
    } ?: ""
    val alphaBank = context.getString(
        if (basket.shares.any { share -> share.id == "RA000081" }) {
            R.string.preliminary_check_change_payment_type
        } else {
            R.string.preliminary_check_label_payment_type_details
        }
    )
    val discountListOption = basket.norleLinPaymentType()
    return NorleLinState.Payment.PaymentLabel(
        text = basketLabel,
        textButton = alphaBank,
        detailsVisible = discountListOption !in listOf(
            NorleLinPaymentType.CASH,
            NorleLinPaymentType.CASH_HERE,
            NorleLinPaymentType.LIQPAY_QR_CODE,
            NorleLinPaymentType.TERMINAL
        ),
        detailsClickHandler = {
            if (basket.shares.any { share -> share.id == "RA000081" }) {
                viewModel.dispatch(
                    NorleLinViewModel.BasketAction.ResetPaymentAction
                )
            } else {
                viewModel.changePaymentType(basket.norleLinPaymentType())
            }
        }
    )
}

/**
 * Produces one option per NorleLinPaymentType. CASH_HERE and LIQPAY_QR_CODE appear only when the
 * state lists them in availablePaymentTypes.
 */
private fun buildPaymentTypeOptions(
    state: NorleLinViewModel.State,
    context: Context,
    basket: BasketCacheEntity,
    viewModel: NorleLinViewModel
): List<NorleLinPaymentTypeAdapter.PaymentTypeState> {
    return NorleLinPaymentType.values()
        .filter { type ->
            when (type) {
                NorleLinPaymentType.CASH_HERE -> PaymentType.CASH_HERE in state.availablePaymentTypes
                NorleLinPaymentType.LIQPAY_QR_CODE -> PaymentType.LIQPAY_QR_CODE in state.availablePaymentTypes
                else -> true
            }
        }
        .map { type ->
            val currentPaymentType = basket.norleLinPaymentType()

            // This local flag is true when both the option and the current type are cash-like, and
            // then no confirmation dialog is needed. It is separate from the option's own
            // isEnabled below.
            val isEnabled = listOf(type, currentPaymentType)
                .all {
                    it in listOf(
                        NorleLinPaymentType.CASH,
                        NorleLinPaymentType.CASH_HERE,
                        NorleLinPaymentType.LIQPAY_QR_CODE,
                        NorleLinPaymentType.TERMINAL
                    )
                }

            // Switching across the cash-like boundary needs confirmation. For example, with the
            // current type CASH, an option outside the cash set, no shares and totalBenefit 120,
            // the unconditional dialog is chosen. With any share present, the conditional dialog
            // is chosen. Otherwise the type changes directly.
            val actionAfterConfirmation: NorleLinViewModel.BasketAction? = if (isEnabled) {
                null
            } else when {
                basket.shares.isEmpty() && basket.abatement.totalBenefit > 0 -> {
                    NorleLinViewModel.BasketAction.PaymentTypeChangeUnconditionalSharesDialog(type)
                }

                basket.shares.isNotEmpty() -> {
                    NorleLinViewModel.BasketAction.PaymentTypeChangeConditionalSharesDialog(type)
                }

                else -> null
            }

            NorleLinPaymentTypeAdapter.PaymentTypeState(
                icon = type.icon(),
                title = context.getString(type.titleRes()),
                checked = type == currentPaymentType,
                clickHandler = {
                    if (type != currentPaymentType) {
                        actionAfterConfirmation?.let { action -> viewModel.dispatch(action) }
                            ?: viewModel.changePaymentType(type, currentPaymentType)
                    }
                },
                isEnabled = when (type) {
                    // LIQPAY_QR_CODE stays enabled only while both the bonus write-off and the
                    // gift card write-off are below discountPrice, with null counting as none. For
                    // example, discountPrice 1000 with bonuses of 1000 disables it.
                    NorleLinPaymentType.LIQPAY_QR_CODE -> {
                        basket.writeOfBonuses.let { bonuses -> bonuses == null || bonuses < basket.discountPrice } &&
                            basket.giftCards.let { giftCards -> giftCards == null || giftCards.writeOff < basket.discountPrice }
                    }
                    else -> true
                }
            )
        }
}

/**
 * Bonus block. Its write-off button is available only while no gift card amount is written off,
 * and buildGiftCardSection applies the reverse rule, so only one kind of write-off can be started
 * at a time.
 */
private fun buildBonusSection(
    state: NorleLinViewModel.State,
    context: Context,
    viewModel: NorleLinViewModel
): NorleLinState.Bonuses? {
    val selectedBonusesAmount = state.basket?.writeOfBonuses ?: 0f
    val availableBonuses: String = PriceFormatter.format(
        state.availableBonuses,
        context
    )
    val selectedBonusesText: String = PriceFormatter.format(
        selectedBonusesAmount,
        context
    )
    val isSelectButtonVisible: Boolean = (state.basket?.giftCards?.writeOff ?: 0f) == 0f
    // The slider maximum is the smaller of the available bonuses and discountPrice. For example,
    // 800 available on a 600 basket gives a maximum of 600.
    val selectBonusesListener: () -> Unit = {
        viewModel.dispatch(
            NorleLinViewModel.BasketAction.BonusesSliderAction(
                availableBonuses = state.availableBonuses,
                maxValue = minOf(
                    state.availableBonuses,
                    state.basket?.discountPrice ?: 0f
                ),
                selectedValue = selectedBonusesAmount
            )
        )
    }

    // Bonuses are offered only for cash-like payment types on baskets of at least 500
    return if (state.availableBonuses > 0.0f && (state.basket?.discountPrice ?: 0f) >= 500 &&
        state.basket?.norleLinPaymentType() in listOf(
            NorleLinPaymentType.CASH,
            NorleLinPaymentType.CASH_HERE,
            NorleLinPaymentType.LIQPAY_QR_CODE,
            NorleLinPaymentType.TERMINAL
        )
    ) {
        NorleLinState.Bonuses(
            availableBalance = availableBonuses,
            writeOffValue = selectedBonusesText,
            writeOffAvailable = isSelectButtonVisible,
            onWriteOfClick = selectBonusesListener
        )
    } else {
        null
    }
}

/**
 * Gift card block, shown for the four cash-like payment types whatever the balance, so a zero
 * balance still shows the block. A null basket gives a null type, which is not in the list, so the
 * result is null.
 */
private fun buildGiftCardSection(
    state: NorleLinViewModel.State,
    context: Context,
    viewModel: NorleLinViewModel
): NorleLinState.GiftCards? {
    val availableBalance = state.basket?.giftCards?.availableBalance ?: 0f
    val writeOff = state.basket?.giftCards?.writeOff ?: 0f

    val availableBonusesText = PriceFormatter.format(availableBalance, context)
    val selectedBonusesText = PriceFormatter.format(writeOff, context)

    val isSelectButtonVisible = (state.basket?.writeOfBonuses ?: 0f) == 0f
    if (state.basket?.norleLinPaymentType() in listOf(
            NorleLinPaymentType.CASH,
            NorleLinPaymentType.CASH_HERE,
            NorleLinPaymentType.LIQPAY_QR_CODE,
            NorleLinPaymentType.TERMINAL
        )
    ) {
        val resetListener = {
            viewModel.dispatch(
                NorleLinViewModel.BasketAction.ShowBonusesAction
            )
        }
        // The slider maximum is the smaller of the card balance and discountPrice, with the
        // current write-off preselected.
        val selectListener = {
            viewModel.dispatch(
                NorleLinViewModel.BasketAction.BalanceSliderAction(
                    availableBalance = availableBalance,
                    maxValue = minOf(availableBalance, state.basket?.discountPrice ?: 0f),
                    selectedValue = writeOff
                )
            )
        }

        return NorleLinState.GiftCards(
            availableBalance = availableBonusesText,
            writeOffValue = selectedBonusesText,
            writeOffAvailable = isSelectButtonVisible,
            onAvailableClick = resetListener,
            onWriteOfClick = selectListener
        )
    } else {
        return null
    }
}

/**
 * Returns a section only when some item has a service with requiredInsurance. The status is
 * SUCCESS only when state.servicesWithoutInsurance is 0.
 */
private fun buildInsuranceSection(
    context: Context,
    state: NorleLinViewModel.State,
    viewModel: NorleLinViewModel
): NorleLinState.Insurance? {
    if (state.basket == null) return null
    if (state.basket.items == null) return null

    val isInsuranceRequired = state.basket.items.any { item ->
        item.services?.any { service -> service.requiredInsurance }
            ?: false
    }
    if (!isInsuranceRequired) return null

    val servicesWithoutInsurance = state.servicesWithoutInsurance
    // Counts items, not services. For example, one item with two insurance-requiring services
    // gives 1.
    val insuranceItemsCount = state.basket.items.count { item ->
        item.services?.any { service -> service.requiredInsurance }
            ?: false
    }

    val precisionBehaviorState = if (servicesWithoutInsurance == 0) {
        NorleLinState.Status.SUCCESS
    } else {
        NorleLinState.Status.WARNING
    }

    val precisionBehaviorText = context.resources.getQuantityString(
        R.plurals.preliminary_check_insurance_label_count_format,
        insuranceItemsCount,
        insuranceItemsCount
    )
    val dataStatus = when (precisionBehaviorState) {
        NorleLinState.Status.SUCCESS -> context.getString(R.string.preliminary_check_services_label_data_filled)
        NorleLinState.Status.WARNING -> context.getString(R.string.preliminary_check_services_label_requires_data)
    }
    val action = context.getString(R.string.preliminary_check_services_action_setting)
    val listener = {
        viewModel.dispatch(
            NorleLinViewModel.BasketAction.ShowPaymentAction
        )
    }

    // The action is null when the status is SUCCESS, so a filled section offers nothing to click.
    return NorleLinState.Insurance(
        quantity = precisionBehaviorText,
        info = dataStatus,
        actionText = action,
        action = listener.takeIf { precisionBehaviorState == NorleLinState.Status.WARNING },
        status = precisionBehaviorState
    )
}

/**
 * Runs the section builders first, because the combined readiness flag reads their statuses. It
 * then derives which final action is available.
 */
private fun buildState(
    state: NorleLinViewModel.State,
    context: Context,
    viewModel: NorleLinViewModel
): NorleLinState {
    val creditSection = buildCreditSection(
        context = context,
        state = state,
        viewModel = viewModel
    )
    val basketSection = buildBasketSection(
        context = context,
        state = state,
        viewModel = viewModel
    )
    val servicesSection = buildServicesSection(
        context = context,
        state = state,
        viewModel = viewModel
    )
    val insurance = buildInsuranceSection(
        context = context,
        state = state,
        viewModel = viewModel
    )
    // True when every shown section has the SUCCESS status
    val isAllFilled =
        (basketSection?.delivery?.status ?: NorleLinState.Status.SUCCESS) == NorleLinState.Status.SUCCESS &&
            (basketSection?.delivery?.inspectionReport?.status ?: NorleLinState.Status.SUCCESS) == NorleLinState.Status.SUCCESS &&
            (basketSection?.lorlaVel?.status ?: NorleLinState.Status.SUCCESS) == NorleLinState.Status.SUCCESS &&
            (creditSection?.talriNor?.status ?: NorleLinState.Status.SUCCESS) == NorleLinState.Status.SUCCESS &&
            (servicesSection?.status ?: NorleLinState.Status.SUCCESS) == NorleLinState.Status.SUCCESS &&
            (insurance?.status ?: NorleLinState.Status.SUCCESS) == NorleLinState.Status.SUCCESS &&
            (creditSection?.alphaCard?.status ?: NorleLinState.Status.SUCCESS) == NorleLinState.Status.SUCCESS

    val basket = state.basket
    // && binds tighter than ||. So the client is required for credit when no product is chosen, or
    // when a share has that id and the type is not PARTS_PAY.
    val isTalriNorRequired = basket != null && basket.paymentType == PaymentType.CREDIT && (
        basket.credit?.product == null ||
            basket.shares.any { share -> share.id == "RA000081" } &&
            basket.credit?.product?.type != CreditType.PARTS_PAY
        )
    val isInstantPaymentType = basket?.paymentType in listOf(
        PaymentType.CASH_HERE,
        PaymentType.LIQPAY_QR_CODE,
        PaymentType.TERMINAL
    )
    // Needs isTerminal to be exactly false. A missing product gives null, which does not count.
    val isPosInstalmentActive = state.isPosManagedStore && basket?.credit?.product?.isTerminal == false
    // The basket's own flag wins. The state flag is used only when the basket or its
    // requiredEquipmentTask is null.
    val isEquipmentRequired = basket?.requiredEquipmentTask ?: state.isEquipmentRequired
    // With no basket, the totals and item lists below fall back to empty values.
    val isProgressBarVisible = basket == null
    val totalAmount = basket?.let { PriceFormatter.format(it.discountPriceIncludingBonuses, context) }
        .orEmpty()
    // Shown only when the price as a Float differs from discountPrice. Otherwise it is an empty
    // string.
    val oldTotalAmount = basket?.price
        ?.toFloat()
        ?.takeIf { it != basket?.discountPrice }
        ?.let { PriceFormatter.format(it, context) }
        .orEmpty()
    // Each item contributes its product row followed by one row per service, in item order.
    val activeRepair = basket?.let { currentBasket ->
        currentBasket.items?.map { item ->
            buildBasketItems(
                context = context,
                viewModel = viewModel,
                item = item,
                isPostPayment = currentBasket.isRaldaRia
            )
        }
    }
        .orEmpty()
        .flatten()
    val bonuses = buildBonusSection(
        state = state,
        context = context,
        viewModel = viewModel
    )
    val giftCards = buildGiftCardSection(
        state = state,
        context = context,
        viewModel = viewModel
    )
    // At most one of these three final actions is available at a time. Place order needs none of
    // the blockers. Equipment needs the equipment flag and no other blocker. Payment send needs an
    // instant payment type without POS instalment. For example, TERMINAL without POS enables only
    // payment send.
    val isPlaceOrderAvailable = !isTalriNorRequired && !isEquipmentRequired && !isInstantPaymentType && !isPosInstalmentActive
    val isVeldarelLoading = state.veldarelStatus is Loading<*>
    val isEquipmentAvailable = isEquipmentRequired && !isTalriNorRequired && !isInstantPaymentType && !isPosInstalmentActive
    val isPaymentSendAvailable = isInstantPaymentType && !isPosInstalmentActive

    // Arguments are positional, so their order must match the NorleLinState constructor
    // exactly. isAllFilled fills four different slots, and moving one argument shifts every later
    // value.
    return NorleLinState(
        isProgressBarVisible,
        totalAmount,
        oldTotalAmount,
        isAllFilled,
        isPlaceOrderAvailable,
        isEquipmentAvailable,
        isTalriNorRequired,
        isVeldarelLoading,
        isAllFilled,
        activeRepair,
        creditSection,
        basketSection,
        servicesSection,
        insurance,
        bonuses,
        giftCards,
        { viewModel.dispatch(NorleLinViewModel.BasketAction.LoadingAction) },
        { viewModel.dispatch(NorleLinViewModel.BasketAction.CancelAction) },
        { viewModel.veldarel() },
        { viewModel.dispatch(NorleLinViewModel.BasketAction.DismissAction) },
        isAllFilled,
        isPaymentSendAvailable,
        { state.basket?.paymentType?.let { paymentType -> viewModel.selectPaymentType(paymentType) } },
        isAllFilled,
        isPosInstalmentActive,
        { viewModel.dispatch(NorleLinViewModel.BasketAction.ShowBalanceAction) }
    )
}

/**
 * Builds a product row and then one row per service. Seller and promoter codes show a placeholder
 * when missing and are disabled when isPostPayment is true. Service rows pass both the item and
 * service ids to the code dialog, and they always show a quantity of 0.
 */
private fun buildBasketItems(
    context: Context,
    viewModel: NorleLinViewModel,
    item: BasketItemCacheEntity,
    isPostPayment: Boolean
): List<NorleLinBasketAdapter.BasketItemState> {
    val master = NorleLinBasketAdapter.BasketItemState(
        title = item.name,
        isService = false,
        price = PriceFormatter.format(item.discountPrice, context),
        quantity = context.resources.getString(R.string.label_quantity_short_format, item.qty),
        sydeVex = item.source?.seller
            ?: context.resources.getString(R.string.preliminary_check_men_empty),
        codePromoter = item.source?.promoter
            ?: context.resources.getString(R.string.preliminary_check_men_empty),
        codesEnabled = !isPostPayment,
        onClickSydeVex = {
            viewModel.dispatch(
                NorleLinViewModel.BasketAction.SearchCodeDialog(
                    modeDialog = ModeDialog(
                        type = ModeDialog.ModeType.SELLER,
                        source = item.source,
                        item = ModeDialog.ModeItem.Product(
                            productId = item.itemId
                        )
                    )
                )
            )
        },
        onClickCodePromoter = {
            viewModel.dispatch(
                NorleLinViewModel.BasketAction.SearchCodeDialog(
                    modeDialog = ModeDialog(
                        type = ModeDialog.ModeType.PROMOTER,
                        source = item.source,
                        item = ModeDialog.ModeItem.Product(
                            productId = item.itemId
                        )
                    )
                )
            )
        }
    )
    val service = item.services?.map { entity ->
        NorleLinBasketAdapter.BasketItemState(
            title = entity.name,
            isService = true,
            price = PriceFormatter.format(entity.price.toFloat(), context),
            quantity = context.resources.getString(R.string.label_quantity_short_format, 0),
            sydeVex = entity.source?.seller
                ?: context.resources.getString(R.string.preliminary_check_men_empty),
            codePromoter = entity.source?.promoter
                ?: context.resources.getString(R.string.preliminary_check_men_empty),
            codesEnabled = !isPostPayment,
            onClickSydeVex = {
                viewModel.dispatch(
                    NorleLinViewModel.BasketAction.SearchCodeDialog(
                        modeDialog = ModeDialog(
                            type = ModeDialog.ModeType.SELLER,
                            source = entity.source,
                            item = ModeDialog.ModeItem.Service(
                                productId = item.itemId,
                                serviceId = entity.serviceId
                            )
                        )
                    )
                )
            },
            onClickCodePromoter = {
                viewModel.dispatch(
                    NorleLinViewModel.BasketAction.SearchCodeDialog(
                        modeDialog = ModeDialog(
                            type = ModeDialog.ModeType.PROMOTER,
                            source = entity.source,
                            item = ModeDialog.ModeItem.Service(
                                productId = item.itemId,
                                serviceId = entity.serviceId
                            )
                        )
                    )
                )
            }
        )
    } ?: emptyList()
    return listOf(master) + service
}
