package norlelin

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.state.Loading
import app.util2.DateFormatter
import app.util2.PriceFormatter
import app.util2.throttleAction
import norlelin.NorleLin.NorleLinState
import seller.selection.SellerSelection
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
 * Builds a full screen state for each view state, reading strings and colours from context and
 * wiring every listener to viewModel.
 */
fun create(
    state: NorleLinViewModel.ViewState,
    context: Context,
    viewModel: NorleLinViewModel
): NorleLinState {
    return buildState(
        state = state,
        context = context,
        viewModel = viewModel
    )
}

private fun buildBasketSection(
    context: Context,
    state: NorleLinViewModel.ViewState,
    viewModel: NorleLinViewModel
): NorleLinState.BasketSection? {
    return if (state.basket != null) NorleLinState.BasketSection(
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
        onDate = buildLorlaVelSection(
            context = context,
            state = state,
            viewModel = viewModel,
            basket = state.basket
        )
    ) else null
}

private fun buildCreditSection(
    context: Context,
    state: NorleLinViewModel.ViewState,
    viewModel: NorleLinViewModel
): NorleLinState.CreditSection? {
    return if (state.basket != null) NorleLinState.CreditSection(
        shares = buildTotals(
            context = context,
            basket = state.basket
        ),
        credit = buildCreditInfo(
            state = state,
            context = context,
            viewModel = viewModel,
            basket = state.basket
        ),
        client = buildClientSection(
            state = state,
            viewModel = viewModel,
            basket = state.basket,
            context = context
        ),
        paymentType = buildPaymentTypeSection(
            context = context,
            basket = state.basket,
            viewModel = viewModel
        ),
        changePaymentTypeToCashStatus = state.changePaymentTypeToCashStatus is Loading,
        paymentTypeOptions = buildPaymentTypeOptions(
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

private fun buildServicesSection(
    context: Context,
    state: NorleLinViewModel.ViewState,
    viewModel: NorleLinViewModel
): NorleLinState.ServicesSection? {
    return if (state.basket != null) {
        val services = state.basket.items
            .flatMap { item ->
                item.services ?: emptyList()
            }
            .filter { service ->
                service.requiredAdditionalData == true
            }
        val insurance = state.basket.items
            .flatMap { item ->
                item.services ?: emptyList()
            }
            .filter { service ->
                service.requiredAdditionalData == true
            }
        // An empty list counts as valid; otherwise every such service needs an installation date.
        val insuranceValid = insurance.isEmpty() || insurance.all { service ->
            service.installationDate != null
        }
        val delivery = state.basket.items.any { item -> item.delivery.serviceGroup.type == DeliveryServiceGroupType.DELIVERY }
        val deliveryInvalid = delivery && state.basket.delivery?.shipping == null
        // With an item in delivery, both installation and shipping must be present. Without one,
        // installation must exist and report itself filled.
        val deliveryValid = if (delivery) {
            state.basket.installation != null && state.basket.delivery?.shipping != null
        } else {
            state.basket.installation?.isFilled() == true
        }
        val status = if (deliveryValid && insuranceValid) {
            NorleLinState.CheckStatus.SUCCESS
        } else {
            NorleLinState.CheckStatus.WARNING
        }
        // all() is true on an empty list, but an empty list drops the section further down anyway.
        val dataRequiredVisible = services.all { service -> service.withDelivery == true }
        // The address flag turns off only when every service goes with delivery and no department
        // is chosen.
        val addressInvalid = dataRequiredVisible && state.basket.delivery?.shipping?.address?.department == null
        val label = context.resources.getQuantityString(
            R.plurals.preliminary_check_services_label_count_format,
            services.size,
            services.size
        )
        // Get-ready hides when an item is in delivery but no shipping is chosen.
        val getReadyVisible = !deliveryInvalid
        val addressVisible = !addressInvalid
        val action = when (status) {
            NorleLinState.CheckStatus.SUCCESS -> context.getString(R.string.preliminary_check_services_action_edit)
            NorleLinState.CheckStatus.WARNING -> context.getString(R.string.preliminary_check_services_action_setting)
        }
        val dataStatus = when (status) {
            NorleLinState.CheckStatus.SUCCESS -> context.getString(R.string.preliminary_check_services_label_data_filled)
            NorleLinState.CheckStatus.WARNING -> context.getString(R.string.preliminary_check_services_label_requires_data)
        }
        val dataStatusColor = when (status) {
            NorleLinState.CheckStatus.SUCCESS -> ContextCompat.getColor(context, R.color.text_primary)
            NorleLinState.CheckStatus.WARNING -> ContextCompat.getColor(context, R.color.text_orange)
        }
        val listener = {
            viewModel.sendAction(
                NorleLinViewModel.ViewAction.ServicesDone
            )
        }
        // When no service needs extra data there is no section, even though all the other values
        // were computed.
        if (services.isNotEmpty()) NorleLinState.ServicesSection(
            label = label,
            getReady = getReadyVisible,
            address = addressVisible,
            action = action,
            status = status,
            dataStatus = dataStatus,
            dataStatusColor = dataStatusColor,
            listener = listener
        ) else null
    } else null
}

private fun buildTotals(
    context: Context,
    basket: BasketCacheEntity
): NorleLinState.CreditSection.Share {
    // A zero amount shows the "none" text instead of a formatted zero.
    return NorleLinState.CreditSection.Share(
        totals = basket.spannableShares(context),
        bonuses = if (basket.abatement.bonusAmount != 0) PriceFormatter.format(
            basket.abatement.bonusAmount,
            context
        ) else context.resources.getString(R.string.preliminary_check_label_payment_share_none),
        promo = if (basket.abatement.discountAmount != 0) PriceFormatter.format(
            basket.abatement.discountAmount,
            context
        ) else context.resources.getString(R.string.preliminary_check_label_payment_share_none),
        total = if (basket.abatement.totalBenefit != 0) PriceFormatter.format(
            basket.abatement.totalBenefit,
            context
        ) else context.resources.getString(R.string.preliminary_check_label_payment_share_none)
    )
}

private fun buildCreditInfo(
    state: NorleLinViewModel.ViewState,
    context: Context,
    viewModel: NorleLinViewModel,
    basket: BasketCacheEntity
): NorleLinState.CreditSection.Credit? {
    val creditType = basket.credit?.product?.type
    // A non-null credit type means basket.credit is present, so the !! below cannot hit a null
    // credit. INSTALLMENT_PLAN prefers the grace period length and falls back to the total
    // duration.
    val mounthExistCount: Int? = when (creditType) {
        null -> 0
        CreditType.CREDIT, CreditType.PARTS_PAY -> basket.credit!!.total?.duration
        CreditType.INSTALLMENT_PLAN -> basket.credit!!.gracePeriod?.duration
            ?: basket.credit!!.total?.duration
    }
    val mounthExistCountStr = mounthExistCount.toString()
    // Missing bank or product names become empty strings, not placeholders.
    val bankName = basket.credit?.bank?.name ?: ""
    val bankProductName = basket.credit?.product?.name ?: ""
    val changePaymentTypeToCashStatus = state.removingCreditStatus is Loading
    val bankProductColor = when (creditType) {
        null -> R.color.transparent
        CreditType.CREDIT -> R.color.main_orange_transparent_10
        CreditType.PARTS_PAY, CreditType.INSTALLMENT_PLAN -> R.color.main_green_transparent_10
    }
    val bankProductCountPay = PriceFormatter.format(
        when (creditType) {
            null -> 0f
            CreditType.CREDIT, CreditType.PARTS_PAY -> basket.credit!!.repaymentPeriod?.paymentAmount ?: 0f
            // For INSTALLMENT_PLAN the grace-period payment comes first, then the repayment
            // amount, then 0.
            CreditType.INSTALLMENT_PLAN -> basket.credit!!.gracePeriod?.paymentAmount?.withoutRepaymentPeriod
                ?: basket.credit!!.repaymentPeriod?.paymentAmount
                ?: 0f
        },
        context
    )
    // Null when no bank is set or no BankLogo matches the bank id.
    val deleteIcon = basket.credit?.bank?.let { bank ->
        BankLogo.values().find { logo ->
            logo.id == bank.id
        }?.logo(context)
    }
    val listener: () -> Unit = {
        viewModel.removeCreditOffer(basket.credit?.product?.type)
    }
    val uiQueue: () -> Unit = {
        viewModel.sendAction(
            NorleLinViewModel.ViewAction.CreditDetails
        )
    }
    // The credit row needs a bank, so a product without a bank shows nothing.
    return if (basket.credit?.bank != null) NorleLinState.CreditSection.Credit(
        month = mounthExistCountStr,
        bankName = bankName,
        product = bankProductName,
        changePaymentTypeToCashStatus = changePaymentTypeToCashStatus,
        backgroundColorProductType = bankProductColor,
        monthPayAmount = bankProductCountPay,
        logo = deleteIcon,
        deleteListener = listener,
        queue = uiQueue
    ) else null
}

private fun buildClientSection(
    state: NorleLinViewModel.ViewState,
    viewModel: NorleLinViewModel,
    basket: BasketCacheEntity,
    context: Context
): NorleLinState.CreditSection.TalriNor? {
    val stateChangeTalriNor = if (basket.credit?.client != null) {
        NorleLinState.CheckStatus.SUCCESS
    } else {
        NorleLinState.CheckStatus.WARNING
    }
    val isNotPrivatBank = basket.credit?.bank?.let { bank ->
        !BasketCreditEntity.isPrivatBank(bank.id)
    } ?: false
    // With no bank at all, isNotPrivatBank is false, so the section then depends only on whether a
    // product is still missing.
    val isProductExist = isNotPrivatBank || basket.credit?.product == null
    val isRalbeVia = basket.credit?.bank?.id?.let { id -> BasketCreditEntity.isRalbeVia(id) } == true
    // Mono bank clients are shown by phone number, others by full name
    val bankName = if (isRalbeVia) {
        // isRalbeVia is true only when the credit and its bank id are present, so credit is not
        // null here.
        basket.credit!!.client?.phone?.let { phone -> PhoneNumber(phone).formattedPhoneNumber() }
    } else {
        basket.credit?.client?.name?.let { name ->
            listOfNotNull(name.last, name.first, name.middle).joinToString(" ")
        }
    } ?: context.getString(R.string.preliminary_check_label_no_client)
    val stateChangeTalriNorAction = when (stateChangeTalriNor) {
        NorleLinState.CheckStatus.SUCCESS -> context.getString(R.string.preliminary_check_change_credit_client)
        NorleLinState.CheckStatus.WARNING -> context.getString(R.string.preliminary_check_configure_credit_client)
    }
    // Deleting is offered only once a client is set, never for PARTS_PAY, and never while a client
    // search is running.
    val isTalriNorDeletable = basket.credit?.product?.type != CreditType.PARTS_PAY &&
        state.talriNorSearchStatus !is Loading &&
        stateChangeTalriNor == NorleLinState.CheckStatus.SUCCESS
    // The credit is passed only when the basket has no share with that id, or when the credit asks
    // for a search by phone. Otherwise null is passed.
    val listener: () -> Unit = {
        viewModel.openTalriNor(
            basket.credit?.takeIf { credit ->
                basket.shares.none { share -> share.id == "RA000081" } ||
                    credit.needClientSpecifiedSearchByPhoneNumber()
            }
        )
    }.throttleAction()
    val isAlphaCardLoading = state.talriNorSearchStatus is Loading
    val isTalriNorLoading = state.removingTalriNorStatus is Loading
    // INVISIBLE rather than GONE while removal runs keeps the button's space, so the row does not
    // jump.
    val visibilityDelete = when {
        stateChangeTalriNor == NorleLinState.CheckStatus.WARNING -> View.GONE
        state.removingTalriNorStatus is Loading -> View.INVISIBLE
        else -> View.VISIBLE
    }
    val statusColor = stateChangeTalriNor == NorleLinState.CheckStatus.WARNING
    val deleteListener: () -> Unit = {
        viewModel.removeTalriNor()
    }
    val dockeyListener: () -> Unit = {
        basket.credit?.client?.phone?.let { phone ->
            viewModel.findTalriNorByPhone(phone)
        }
    }
    // Shown only for credit payment, and then only as allowed by isProductExist.
    return if (basket.paymentType == PaymentType.CREDIT && isProductExist) NorleLinState.CreditSection.TalriNor(
        bankName = bankName,
        status = stateChangeTalriNor,
        action = stateChangeTalriNorAction,
        isDeletable = isTalriNorDeletable,
        deleteListener = deleteListener,
        listener = listener,
        dockeyListener = dockeyListener,
        visibilityDelete = visibilityDelete,
        statusColor = statusColor,
        isTalriNorLoading = isTalriNorLoading,
        isAlphaCardLoading = isAlphaCardLoading
    ) else null
}

private fun buildProductsSection(
    context: Context,
    basket: BasketCacheEntity
): NorleLinState.BasketSection.Today? {
    // Only items with a positive quantity count for today, while the delivery and on-date counts
    // take every item.
    val deliveryForProductCount = basket.items.filter { item -> item.qty > 0 }
        .countProductForDeliveryServiceGroup(type = DeliveryServiceGroupType.TODAY)
    val deliveryName = basket.items.deliveryNameForDeliveryServiceGroup(type = DeliveryServiceGroupType.TODAY)
        .orEmpty()
    val deliveryNameCount = context.resources.getQuantityString(
        R.plurals.preliminary_check_products_count,
        deliveryForProductCount,
        deliveryForProductCount
    )
    // With nothing for today the section is null, even though the plural was built for zero.
    return if (deliveryForProductCount > 0) NorleLinState.BasketSection.Today(
        delivery = deliveryName,
        products = deliveryNameCount
    ) else null
}

private fun buildDeliverySection(
    context: Context,
    state: NorleLinViewModel.ViewState,
    viewModel: NorleLinViewModel,
    basket: BasketCacheEntity,
    inspectionReports: List<String>
): NorleLinState.BasketSection.Delivery? {
    // Delivery stays WARNING until shipping exists and its recipient, address and day are all set.
    val totalAmount = run {
        var totalAmount = NorleLinState.CheckStatus.WARNING

        basket.delivery?.shipping?.run {
            totalAmount = when (listOf(
                this.recipient,
                this.address,
                this.day
            ).all { value ->
                value != null
            }) {
                true -> NorleLinState.CheckStatus.SUCCESS
                false -> NorleLinState.CheckStatus.WARNING
            }
        }

        totalAmount
    }
    // Street is checked first, so an address with both a street and a department gets the address
    // label.
    val deliveryTitleRes = when {
        basket.delivery?.shipping?.address?.street != null -> R.string.preliminary_check_delivery_on_address_label
        basket.delivery?.shipping?.address?.department != null -> R.string.preliminary_check_delivery_on_pickup_point_label
        else -> R.string.preliminary_check_delivery_label
    }
    val deliveryColorRes = when (totalAmount) {
        NorleLinState.CheckStatus.SUCCESS -> R.color.dark_gray
        NorleLinState.CheckStatus.WARNING -> R.color.main_orange
    }
    // The report block needs report ids in the view state and at least one item in delivery. Its
    // count comes from those ids, but its status comes from whether the basket holds any reports.
    val deliveryTypes = inspectionReports
        .takeIf { reports -> reports.isNotEmpty() && basket.anyItemInDelivery }
        ?.let { reports ->
            val reportIds = when (basket.inspectionReports.isEmpty()) {
                true -> null
                false -> basket.inspectionReports
            }
            val reportCount = reports.size

            val deliveryTypesStatus = when (reportIds) {
                null -> NorleLinState.CheckStatus.WARNING
                else -> NorleLinState.CheckStatus.SUCCESS
            }

            val deliveryTypesColor: Int = when (deliveryTypesStatus) {
                NorleLinState.CheckStatus.SUCCESS -> R.color.dark_gray
                NorleLinState.CheckStatus.WARNING -> R.color.main_orange
            }

            val deliveryTypetIcon = when (deliveryTypesStatus) {
                NorleLinState.CheckStatus.SUCCESS -> context.getString(R.string.preliminary_check_change_delivery_type)
                NorleLinState.CheckStatus.WARNING -> context.getString(R.string.preliminary_check_configure_delivery_type)
            }
            val deliveryTypesCount = context.resources.getQuantityString(
                R.plurals.preliminary_check_products_count,
                reportCount,
                reportCount
            )

            // The report count text is visible only once the delivery itself is complete.
            val idtviewStatus = totalAmount == NorleLinState.CheckStatus.SUCCESS
            val idtviewListener = {
                viewModel.sendAction(
                    NorleLinViewModel.ViewAction.InspectionReports(
                        reportIds = reports
                    ))
            }

            NorleLinState.BasketSection.Delivery.InspectionReport(
                text = deliveryTypesCount,
                color = deliveryTypesColor,
                action = deliveryTypetIcon,
                status = deliveryTypesStatus,
                isTextVisible = idtviewStatus,
                listener = idtviewListener
            )
        }
    val deliveryOnAddress = context.getString(deliveryTitleRes)
    val deliveryIcon = ContextCompat.getColor(context, deliveryColorRes)
    // This is false when no DELIVERY group exists, since null never equals SHIPPING.
    val alternativeAddress = state.deliveryServiceGroups
        .find { group -> group.type == DeliveryServiceGroupType.DELIVERY }
        ?.requiredDataType == ProductAvailabilityType.SHIPPING
    val editable = basket.delivery?.shipping
        ?.let { shipping ->
            NorleLinState.BasketSection.Delivery.DeliveryDetail(
                deliveryDetailProgressBar = state.removingDeliveryShippingStatus is Loading,
                deliveryDetailText = shipping.convertReadableFormat(context.resources)
                    .orEmpty(),
                deliveryDetailAmount = PriceFormatter.format(
                    shipping.price ?: 0f,
                    context
                ),
                deliveryDetailIconDelete = when (shipping.address?.department) {
                    null -> R.drawable.ic_address_point
                    else -> R.drawable.ic_new_post
                }
            )
        }

    val recipientAction = when (basket.delivery?.shipping) {
        null -> context.getString(R.string.preliminary_check_configure_delivery_type)
        else -> context.getString(R.string.preliminary_check_change_delivery_type)
    }
    val numberOfThingsCount = basket.items.countProductForDeliveryServiceGroup(type = DeliveryServiceGroupType.DELIVERY)
        .let { deliveryForProductCount ->
            context.resources.getQuantityString(
                R.plurals.preliminary_check_products_count,
                deliveryForProductCount,
                deliveryForProductCount
            )
        }
    val deleteListener = { viewModel.removeDeliveryShipping() }
    val recipientListener = {
        viewModel.sendAction(
            if (basket.delivery?.shipping?.recipient == null) {
                NorleLinViewModel.ViewAction.DeliveryRecipientEdit
            } else {
                NorleLinViewModel.ViewAction.DeliveryRecipientPicker
            }
        )
    }
    // The section is dropped when no item is in the DELIVERY group, even though its strings are
    // built first.
    return if (basket.items.countProductForDeliveryServiceGroup(type = DeliveryServiceGroupType.DELIVERY) > 0) {
        NorleLinState.BasketSection.Delivery(
            title = deliveryOnAddress,
            icon = deliveryIcon,
            alternativeAddress = alternativeAddress,
            delivery = editable,
            action = recipientAction,
            status = totalAmount,
            products = numberOfThingsCount,
            deleteListener = deleteListener,
            listener = recipientListener,
            inspectionReport = deliveryTypes
        )
    } else null
}

private fun buildLorlaVelSection(
    context: Context,
    state: NorleLinViewModel.ViewState,
    viewModel: NorleLinViewModel,
    basket: BasketCacheEntity
): NorleLinState.BasketSection.LorlaVel? {
    // This counts as filled only when an issue-on-date recipient exists and reports itself filled.
    val status = if (basket.delivery?.lorlaVel?.recipient?.isFilled() == true) {
        NorleLinState.CheckStatus.SUCCESS
    } else {
        NorleLinState.CheckStatus.WARNING
    }
    val colorRes = when (status) {
        NorleLinState.CheckStatus.SUCCESS -> R.color.dark_gray
        NorleLinState.CheckStatus.WARNING -> R.color.main_orange
    }
    val title = basket.items.deliveryNameForDeliveryServiceGroup(DeliveryServiceGroupType.ON_DATE)
        .orEmpty()
    val color = ContextCompat.getColor(context, colorRes)
    // This is false when no ON_DATE group exists.
    val action = state.deliveryServiceGroups
        .find { group -> group.type == DeliveryServiceGroupType.ON_DATE }
        ?.requiredDataType == ProductAvailabilityType.ISSUE_ON_DATE

    val detail = basket.delivery?.lorlaVel?.let { lorlaVel ->
        NorleLinState.BasketSection.LorlaVel.LorlaVelDetail(
            lorlaVelDetailText = lorlaVel.formatLorlaVel(),
            lorlaVelDetailProgressBar = state.removingLorlaVelStatus is Loading
        )
    }
    val action2 = if (basket.delivery?.lorlaVel == null) {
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
    // Null when no item is in the ON_DATE group.
    return basket.items.countProductForDeliveryServiceGroup(
        type = DeliveryServiceGroupType.ON_DATE
    ).takeIf { quantity ->
        quantity > 0
    }?.let {
        NorleLinState.BasketSection.LorlaVel(
            title = title,
            icon = color,
            success = action,
            detail = detail,
            action = action2,
            status = status,
            products = count,
            deleteListener = { viewModel.removeLorlaVel() },
            listener = { viewModel.sendAction(NorleLinViewModel.ViewAction.IssueDateSettings) }
        )
    }
}

/**
 * Joins the date (day, full month name, four-digit year), the formatted phone and a "last first
 * middle" name with Kotlin's default ", " separator. A missing middle name is skipped rather than
 * leaving a gap.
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

private fun buildPanSection(
    state: NorleLinViewModel.ViewState,
    viewModel: NorleLinViewModel,
    basket: BasketCacheEntity,
    context: Context
): NorleLinState.CreditSection.AlphaCard? {
    // The card row appears only for the bank checked by isAlphaBank with a product name starting
    // with the given prefix, case ignored.
    val alphaBank = basket.credit?.bank?.let { bank -> BasketCreditEntity.isAlphaBank(bank.id) } ?: false
    val isLrProduct = basket.credit?.product?.name?.startsWith(prefix = "ЛР", ignoreCase = true) ?: false
    val panEnd = basket.credit?.panEnd

    return if (alphaBank && isLrProduct) {
        // Without a stored card ending, the row shows the placeholder text, WARNING status and no
        // delete option, and the card screen then receives null.
        NorleLinState.CreditSection.AlphaCard(
            number = panEnd ?: context.getString(R.string.preliminary_check_label_no_client),
            status = if (panEnd != null) {
                NorleLinState.CheckStatus.SUCCESS
            } else {
                NorleLinState.CheckStatus.WARNING
            },
            isDeletable = panEnd != null,
            isLoading = state.removingAlphaBankCardStatus is Loading,
            listener = { viewModel.deleteAlphaBankCard() },
            queue = { viewModel.sendAction(
                NorleLinViewModel.ViewAction.CardNumber(
                    cardNumber = panEnd
                )
            ) }
        )
    } else null
}

private fun buildPaymentTypeSection(
    context: Context,
    basket: BasketCacheEntity,
    viewModel: NorleLinViewModel
): NorleLinState.CreditSection.PaymentLabel {
    // A basket with no label resource shows an empty label.
    val basketLabel = basket.paymentTypeLabel()?.let { label ->
        context.getString(label)
    } ?: ""
    // Both this text and the tap handler below depend on the share with that id. With it, tapping
    // opens the mode dialog; without it, the current payment type is sent again.
    val alphaBank = context.getString(
        if (basket.shares.any { share -> share.id == "RA000081" }) {
            R.string.preliminary_check_change_payment_type
        } else {
            R.string.preliminary_check_label_payment_type_details
        }
    )
    // Details are shown for any type outside the four cash-like ones, including a null type.
    val discountListOption = basket.norleLinPaymentType()
    return NorleLinState.CreditSection.PaymentLabel(
        label = basketLabel,
        option = alphaBank,
        information = discountListOption !in listOf(
            NorleLinPaymentType.CASH,
            NorleLinPaymentType.CASH_HERE,
            NorleLinPaymentType.LIQPAY_QR_CODE,
            NorleLinPaymentType.TERMINAL
        ),
        listOption = {
            if (basket.shares.any { share -> share.id == "RA000081" }) {
                viewModel.sendAction(
                    NorleLinViewModel.ViewAction.ModeDialog
                )
            } else {
                viewModel.changePaymentType(basket.norleLinPaymentType())
            }
        }
    )
}

private fun buildPaymentTypeOptions(
    state: NorleLinViewModel.ViewState,
    context: Context,
    basket: BasketCacheEntity,
    viewModel: NorleLinViewModel
): List<NorleLinPaymentTypeAdapter.PaymentTypeState> {
    return NorleLinPaymentType.values()
        .filter { type ->
            when (type) {
                // CASH_HERE and LIQPAY_QR_CODE are listed only when the view state allows them.
                // Every other type is always listed.
                NorleLinPaymentType.CASH_HERE -> PaymentType.CASH_HERE in state.availablePaymentTypes
                NorleLinPaymentType.LIQPAY_QR_CODE -> PaymentType.LIQPAY_QR_CODE in state.availablePaymentTypes
                else -> true
            }
        }
        .map { type ->
            val currentPaymentType = basket.norleLinPaymentType()

            // Here isEnabled only means that both the tapped type and the current one are
            // cash-like. Such a switch runs at once, with no confirmation step.
            val isEnabled = listOf(type, currentPaymentType)
                .all {
                    it in listOf(
                        NorleLinPaymentType.CASH,
                        NorleLinPaymentType.CASH_HERE,
                        NorleLinPaymentType.LIQPAY_QR_CODE,
                        NorleLinPaymentType.TERMINAL
                    )
                }

            // Otherwise confirmation is asked first: when there are no shares but a positive total
            // benefit, or when there are any shares. With no shares and zero benefit the action is
            // null and the change runs directly.
            val actionAfterConfirmation: NorleLinViewModel.ViewAction? = if (isEnabled) {
                null
            } else when {
                basket.shares.isEmpty() && basket.abatement.totalBenefit > 0 -> {
                    NorleLinViewModel.ViewAction.NewPaymentTypeWithBenefit(type)
                }

                basket.shares.isNotEmpty() -> {
                    NorleLinViewModel.ViewAction.NewPaymentTypeWithShares(type)
                }

                else -> null
            }

            NorleLinPaymentTypeAdapter.PaymentTypeState(
                icon = type.icon(),
                name = context.getString(type.titleRes()),
                selected = type == currentPaymentType,
                selectAction = {
                    if (type != currentPaymentType) {
                        // Tapping the type that is already selected does nothing.
                        actionAfterConfirmation?.let { action -> viewModel.sendAction(action) }
                            ?: viewModel.changePaymentType(type, currentPaymentType)
                    }
                },
                isEnabled = when (type) {
                    // QR payment stays enabled only while the bonus and gift card write-offs are
                    // each strictly below discountPrice, and a null write-off does not block it.
                    // For example, a discountPrice of 1000 with 1000 in bonuses disables it, while
                    // 999 keeps it.
                    NorleLinPaymentType.LIQPAY_QR_CODE -> {
                        basket.writeOfBonuses.let { bonuses -> bonuses == null || bonuses < basket.discountPrice } &&
                            basket.giftCards.let { giftCards -> giftCards == null || giftCards.writeOff < basket.discountPrice }
                    }
                    else -> true
                }
            )
        }
}

private fun buildBonusSection(
    state: NorleLinViewModel.ViewState,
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
    // Bonuses and gift cards exclude each other. The bonus select button hides once any gift card
    // amount is written off, and the gift card section does the reverse.
    val isSelectButtonVisible: Boolean = (state.basket?.giftCards?.writeOff ?: 0f) == 0f
    // selectedBonuses carries the whole available balance, while the cap is the smaller of that
    // and the basket price. For example, 800 available on a 600 basket caps at 600.
    val selectBonusesListener: () -> Unit = {
        viewModel.sendAction(
            NorleLinViewModel.ViewAction.Bonuses(
                selectedBonuses = state.availableBonuses,
                maxBonuses = minOf(
                    state.availableBonuses,
                    state.basket?.discountPrice ?: 0f
                ),
                cancelled = selectedBonusesAmount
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
        // Reached only with a basket. A null basket gives a price of 0 and a null payment type,
        // which fails both checks.
        NorleLinState.Bonuses(
            bonusesAmount = availableBonuses,
            selectedBonusesAmount = selectedBonusesText,
            isSelectButtonVisible = isSelectButtonVisible,
            selectListener = selectBonusesListener
        )
    } else {
        null
    }
}

private fun buildGiftCardSection(
    state: NorleLinViewModel.ViewState,
    context: Context,
    viewModel: NorleLinViewModel
): NorleLinState.GiftCards? {
    val availableBalance = state.basket?.giftCards?.availableBalance ?: 0f
    val writeOff = state.basket?.giftCards?.writeOff ?: 0f

    val availableBonusesText = PriceFormatter.format(availableBalance, context)
    val selectedBonusesText = PriceFormatter.format(writeOff, context)

    val isSelectButtonVisible = (state.basket?.writeOfBonuses ?: 0f) == 0f
    // Unlike bonuses, gift cards have no price minimum and no balance check. A zero balance still
    // shows the section for cash-like payment types.
    if (state.basket?.norleLinPaymentType() in listOf(
            NorleLinPaymentType.CASH,
            NorleLinPaymentType.CASH_HERE,
            NorleLinPaymentType.LIQPAY_QR_CODE,
            NorleLinPaymentType.TERMINAL
        )
    ) {
        val resetListener = {
            viewModel.sendAction(
                NorleLinViewModel.ViewAction.GiftCardsReset
            )
        }
        // maxBonuses caps the write-off at the basket price; for example, a balance of 2000 on a
        // 1500 basket gives 1500.
        val selectListener = {
            viewModel.sendAction(
                NorleLinViewModel.ViewAction.GiftCards(
                    availableBonuses = availableBalance,
                    maxBonuses = minOf(availableBalance, state.basket?.discountPrice ?: 0f),
                    cancelled = writeOff
                )
            )
        }

        return NorleLinState.GiftCards(
            bonusesAmount = availableBonusesText,
            selectedBonusesAmount = selectedBonusesText,
            isSelectButtonVisible = isSelectButtonVisible,
            resetListener = resetListener,
            selectListener = selectListener
        )
    } else {
        return null
    }
}

private fun buildInsuranceSection(
    context: Context,
    state: NorleLinViewModel.ViewState,
    viewModel: NorleLinViewModel
): NorleLinState.Insurance? {
    if (state.basket == null) return null
    if (state.basket.items == null) return null

    // The section exists only when at least one service needs insurance.
    val isInsuranceRequired = state.basket.items.any { item ->
        item.services?.any { service -> service.requiredInsurance }
            ?: false
    }
    if (!isInsuranceRequired) return null

    val servicesWithoutInsurance = state.servicesWithoutInsurance
    // This counts items, not services: one item with two such services adds 1.
    val insuranceItemsCount = state.basket.items.count { item ->
        item.services?.any { service -> service.requiredInsurance }
            ?: false
    }

    // Status depends only on state.servicesWithoutInsurance, not on the basket items.
    val precisionBehaviorState = if (servicesWithoutInsurance == 0) {
        NorleLinState.CheckStatus.SUCCESS
    } else {
        NorleLinState.CheckStatus.WARNING
    }

    val precisionBehaviorText = context.resources.getQuantityString(
        R.plurals.preliminary_check_insurance_label_count_format,
        insuranceItemsCount,
        insuranceItemsCount
    )
    val dataStatus = when (precisionBehaviorState) {
        NorleLinState.CheckStatus.SUCCESS -> context.getString(R.string.preliminary_check_services_label_data_filled)
        NorleLinState.CheckStatus.WARNING -> context.getString(R.string.preliminary_check_services_label_requires_data)
    }
    val action = context.getString(R.string.preliminary_check_services_action_setting)
    val listener = {
        viewModel.sendAction(
            NorleLinViewModel.ViewAction.InsuranceSettings
        )
    }

    // The listener is dropped once every service is insured, so a filled section cannot be tapped.
    return NorleLinState.Insurance(
        text = precisionBehaviorText,
        dataStatus = dataStatus,
        action = action,
        listener = listener.takeIf { precisionBehaviorState == NorleLinState.CheckStatus.WARNING },
        status = precisionBehaviorState
    )
}

/**
 * The credit, basket, services and insurance sections are built first because isAllFilled reads
 * their statuses. A missing section counts as filled.
 */
private fun buildState(
    state: NorleLinViewModel.ViewState,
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
        (basketSection?.delivery?.status ?: NorleLinState.CheckStatus.SUCCESS) == NorleLinState.CheckStatus.SUCCESS &&
            (basketSection?.delivery?.inspectionReport?.status ?: NorleLinState.CheckStatus.SUCCESS) == NorleLinState.CheckStatus.SUCCESS &&
            (basketSection?.onDate?.status ?: NorleLinState.CheckStatus.SUCCESS) == NorleLinState.CheckStatus.SUCCESS &&
            (creditSection?.client?.status ?: NorleLinState.CheckStatus.SUCCESS) == NorleLinState.CheckStatus.SUCCESS &&
            (servicesSection?.status ?: NorleLinState.CheckStatus.SUCCESS) == NorleLinState.CheckStatus.SUCCESS &&
            (insurance?.status ?: NorleLinState.CheckStatus.SUCCESS) == NorleLinState.CheckStatus.SUCCESS &&
            (creditSection?.alphaCard?.status ?: NorleLinState.CheckStatus.SUCCESS) == NorleLinState.CheckStatus.SUCCESS

    val basket = state.basket
    // && binds tighter than ||, so this reads: credit payment and either no product chosen yet, or
    // the share with that id is present and the product is not PARTS_PAY.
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
    // A null product gives null, which is not false, so an unset product never activates this.
    val isPosInstalmentActive = state.isPosManagedStore && basket?.credit?.product?.isTerminal == false
    // The basket's own flag wins when present. The view state flag is used only when it is null.
    val isEquipmentRequired = basket?.requiredEquipmentTask ?: state.isEquipmentRequired
    // The progress bar shows exactly while there is no basket, and in that case every basket-based
    // section is null.
    val isProgressBarVisible = basket == null
    val totalAmount = basket?.let { PriceFormatter.format(it.discountPriceIncludingBonuses, context) }
        .orEmpty()
    // The old price is shown only when it differs from discountPrice; otherwise it is an empty
    // string.
    val oldTotalAmount = basket?.price
        ?.toFloat()
        ?.takeIf { it != basket?.discountPrice }
        ?.let { PriceFormatter.format(it, context) }
        .orEmpty()
    // Each basket item yields its own row followed by its service rows, and flatten keeps that
    // order.
    val activeRepair = basket?.let { currentBasket ->
        currentBasket.items?.map { item ->
            buildBasketItems(
                context = context,
                viewModel = viewModel,
                item = item,
                isPostPayment = currentBasket.isRaldaRia()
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
    // At most one of place order, equipment and payment send is ever true. Place order needs both
    // equipment and instant payment off, equipment needs instant payment off, and payment send
    // needs it on.
    val isPlaceOrderAvailable = !isTalriNorRequired && !isEquipmentRequired && !isInstantPaymentType && !isPosInstalmentActive
    val isVeldarelLoading = state.veldarelStatus is Loading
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
        { viewModel.sendAction(NorleLinViewModel.ViewAction.BackHandle) },
        { viewModel.sendAction(NorleLinViewModel.ViewAction.Equipment) },
        { viewModel.veldarel() },
        { viewModel.sendAction(NorleLinViewModel.ViewAction.DismissPayment) },
        isAllFilled,
        isPaymentSendAvailable,
        { state.basket?.paymentType?.let { paymentType -> viewModel.selectPaymentType(paymentType) } },
        isAllFilled,
        isPosInstalmentActive,
        { viewModel.sendAction(NorleLinViewModel.ViewAction.ClosePayment) }
    )
}

/**
 * Returns the item row first, then one child row per service. Service rows have hasParent set to
 * true and always show a quantity of 0. Internet orders make every row non-editable.
 */
private fun buildBasketItems(
    context: Context,
    viewModel: NorleLinViewModel,
    item: BasketItemCacheEntity,
    isPostPayment: Boolean
): List<NorleLinBasketAdapter.BasketItemState> {
    val master = NorleLinBasketAdapter.BasketItemState(
        title = item.name,
        hasParent = false,
        productPrice = PriceFormatter.format(item.discountPrice, context),
        productCount = context.resources.getString(R.string.label_quantity_short_format, item.qty),
        seller = item.source?.seller
            ?: context.resources.getString(R.string.preliminary_check_men_empty),
        promoter = item.source?.promoter
            ?: context.resources.getString(R.string.preliminary_check_men_empty),
        isEditable = !isPostPayment,
        editSeller = {
            viewModel.sendAction(
                NorleLinViewModel.ViewAction.SelectSeller(
                    request = SellerSelection.Request(
                        role = SellerSelection.Request.Role.SELLER,
                        current = item.source,
                        key = SellerSelection.Request.Key.ItemKey(
                            key = item.itemId
                        )
                    )
                )
            )
        },
        editPromoter = {
            viewModel.sendAction(
                NorleLinViewModel.ViewAction.SelectSeller(
                    request = SellerSelection.Request(
                        role = SellerSelection.Request.Role.PROMOTER,
                        current = item.source,
                        key = SellerSelection.Request.Key.ItemKey(
                            key = item.itemId
                        )
                    )
                )
            )
        }
    )
    // Service rows key seller and promoter changes by both the item id and the service id, so a
    // service edit stays tied to its parent item.
    val service = item.services?.map { entity ->
        NorleLinBasketAdapter.BasketItemState(
            title = entity.name,
            hasParent = true,
            productPrice = PriceFormatter.format(entity.price.toFloat(), context),
            productCount = context.resources.getString(R.string.label_quantity_short_format, 0),
            seller = entity.source?.seller
                ?: context.resources.getString(R.string.preliminary_check_men_empty),
            promoter = entity.source?.promoter
                ?: context.resources.getString(R.string.preliminary_check_men_empty),
            isEditable = !isPostPayment,
            editSeller = {
                viewModel.sendAction(
                    NorleLinViewModel.ViewAction.SelectSeller(
                        request = SellerSelection.Request(
                            role = SellerSelection.Request.Role.SELLER,
                            current = entity.source,
                            key = SellerSelection.Request.Key.ServiceKey(
                                parentKey = item.itemId,
                                key = entity.serviceId
                            )
                        )
                    )
                )
            },
            editPromoter = {
                viewModel.sendAction(
                    NorleLinViewModel.ViewAction.SelectSeller(
                        request = SellerSelection.Request(
                            role = SellerSelection.Request.Role.PROMOTER,
                            current = entity.source,
                            key = SellerSelection.Request.Key.ServiceKey(
                                parentKey = item.itemId,
                                key = entity.serviceId
                            )
                        )
                    )
                )
            }
        )
    } ?: emptyList()
    val ac = listOf(master) + service
    return ac
}
