/*
 * Turns the basket view model's State and its cached basket into one BasketViewState for the
 * screen. create calls one builder per block (client, abatement, motivation, optimization, total,
 * shares and item list), and each builder reads the same State and BasketCacheEntity. Most
 * builders return null or an empty list when the basket is null; the motivation block is always
 * built. The builders also attach lambdas that send events or call methods on the BasketViewModel
 * passed as callbacks, which is how user actions reach the view model. No state is kept between
 * calls, so every call to create builds a fresh view state.
 */
package app.di.main

import android.content.Context
import app.di.main.BasketContract.BasketViewState
import app.di.main.BasketContract.BasketViewState.Abatement
import app.di.main.BasketContract.BasketViewState.AssistOptimization
import app.di.main.BasketContract.BasketViewState.ClientBlock
import app.di.main.BasketContract.BasketViewState.ClientBlock.ClientInfo
import app.di.main.BasketContract.BasketViewState.MotivationBlock
import app.di.main.BasketContract.BasketViewState.Total
import app.di.main.BasketItems.BasketItem
import app.di.main.BasketItems.BasketItem.BundleItem2
import app.di.main.BasketItems.BasketItem.CountState
import app.di.main.BasketItems.BasketItem.FooterItem
import app.di.main.BasketItems.BasketItem.ProductItem
import app.di.main.ConditionalShares.ConditionalShareState
import app.di.main.ServiceItems.ServiceItemState
import app.gesture.CipherKey
import app.gesture.xorWithKey
import app.ui.extensions.formatDate
import app.ui.extensions.formatMoney
import app.ui.extensions.formatShortMoney
import app.ui.extensions.parseDate
import app.ui.extensions.throttleAction
import resource.CreditApproval
import resource.Resource
import resource.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.digitalassistant.domain.model.ui.Motivation
import ua.lanlefen.domain.models.DeliveryServiceGroupType
import ua.lanlefen.domain.models.PaymentType
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.BasketItemCacheEntity
import ua.lanlefen.domain.models.entity.discountPriceIncludingBonuses
import ua.lanlefen.domain.models.entity.hasDiscount
import ua.lanlefen.domain.models.entity.hasWorkedCreditAbovePermissibleShare
import ua.lanlefen.domain.models.network.BasketItemMessageType
import java.util.Date
import kotlin.math.ceil

/**
 * Share id that buildAbatement looks for among the basket's shares; if any share has this id,
 * hasLimitShare is true.
 */
private const val MAX_PERMISSIBLE_SHARE_ID = "RA000081"

/**
 * Runs inside with(state), so basket, motivation, isConditionalSharesInRemoval and the status
 * fields below are read from the given State.
 */
fun create(
    state: BasketViewModel.State,
    context: Context,
    callbacks: BasketViewModel,
): BasketViewState = with(state) {
    // needShowDeliverySelectedView is true when at least one item is being removed, or when the
    // clear-basket or add-packet status is a CreditApproval. saleId is null when either the basket
    // or its sale is null.
    BasketViewState(
        clientBlock = buildClientBlock(
            context = context,
            basket = basket,
            callbacks = callbacks,
            state = state,
        ),
        abatement = buildAbatement(
            context = context,
            callbacks = callbacks,
            basket = basket,
        ),
        motivation = buildMotivation(
            context = context,
            motivationCalculator = motivation,
        ),
        optimization = buildAssistOptimization(
            context = context,
            callbacks = callbacks,
            basket = basket,
        ),
        total = buildTotal(
            context = context,
            state = this,
            callbacks = callbacks,
            basket = basket,
        ),
        conditionalShareSuggestion = isConditionalSharesInRemoval,
        shares = buildShareItems(callbacks, basket),
        productItems = buildItems(
            context = context,
            state = this,
            callbacks = callbacks,
            basket = basket,
        ),
        needShowDeliverySelectedView = itemsInRemovalCount > 0 || basketClearStatus is CreditApproval || addPacketStatus is CreditApproval,
        saleId = basket?.sale?.internetId,
    )
}

/**
 * Returns null when there is no basket. The client name falls back to a string resource when the
 * client, its name or its first part is null. isVendorInBasket is true only when items exist and
 * at least one of them is not immutable, so null or empty items give false. The client card click
 * does nothing when the basket has no client.
 */
private fun buildClientBlock(
    context: Context,
    callbacks: BasketViewModel,
    basket: BasketCacheEntity?,
    state: BasketViewModel.State,
) = basket?.let {
    ClientBlock(
        clientInfo = ClientInfo(
            clientName = it.client?.name?.first ?: context.getString(R.string.label_client_no_name),
            phoneNumber = it.client?.phoneNumber?.formattedPhoneNumber(),
            onClick = { callbacks.sendAction(BasketViewModel.BasketViewModelEvent.Checkout) },
            onClientCardClick = {
                state.basket?.client?.let { client ->
                    callbacks.sendAction(BasketViewModel.BasketViewModelEvent.ClientCard(client))
                }
            }
        ),
        basketCount = state.basketCount?.toString(),
        isVendorInBasket = it.items?.any { !it.isImmutable } == true,
        onRefreshListener = { callbacks.sendAction(BasketViewModel.BasketViewModelEvent.Refresh) },
        onRetryCalculationListener = { callbacks.sendAction(BasketViewModel.BasketViewModelEvent.Retry) },
        onCloseClickListener = { callbacks.sendAction(BasketViewModel.BasketViewModelEvent.Close) }
    )
}

/**
 * Returns null for a null basket. hasItemsLimit is false when itemsLimitation is null, and info is
 * built only when the basket has an assistOptimization; its click passes that optimization's id
 * and name to onOptimizationClick2.
 */
private fun buildAssistOptimization(
    context: Context,
    basket: BasketCacheEntity?,
    callbacks: BasketViewModel,
) = basket?.let {
    AssistOptimization(
        hasItemsLimit = it.itemsLimitation ?: false,
        info = it.assistOptimization?.let { optimization ->
            AssistOptimization.Info(
                name = optimization.name,
                discountPrice = formatShortMoney(optimization.discountPrice, context),
                onClick = { callbacks.onOptimizationClick2(optimization.id, optimization.name) }
            )
        }
    )
}

/**
 * Bonus, discount and total benefit are formatted only when they are above zero. Zero or negative
 * amounts show the same "none" label, so 0 and -5 look alike on screen. Both the credit icon and
 * the click action depend on hasWorkedCreditAbovePermissibleShare: true gives the "add" icon and
 * the Help event, and false gives the plain icon and the Dismiss event.
 */
private fun buildAbatement(
    context: Context,
    callbacks: BasketViewModel,
    basket: BasketCacheEntity?,
) = basket?.let {
    // Read once here for the icon, while the click lambda below reads the property from the entity
    // again when it runs.
    val hasWorkedCreditAbovePermissibleShare = it.hasWorkedCreditAbovePermissibleShare
    Abatement(
        bonusAmount = it.abatement.bonusAmount.takeIf { it > 0 }
            ?.let { formatShortMoney(it, context) }
            ?: context.getString(R.string.conditional_shares_label_amount_none),
        discountAmount = it.abatement.discountAmount.takeIf { it > 0 }
            ?.let { formatShortMoney(it, context) }
            ?: context.getString(R.string.conditional_shares_label_amount_none),
        totalBenefit = it.abatement.totalBenefit.takeIf { it > 0 }
            ?.let { formatShortMoney(it, context) }
            ?: context.getString(R.string.conditional_shares_label_amount_none),
        hasLimitShare = it.shares.any { it.id == MAX_PERMISSIBLE_SHARE_ID },
        creditIconId = if (hasWorkedCreditAbovePermissibleShare) {
            R.drawable.ic_credit_above_permissible_add
        } else {
            R.drawable.ic_credit_above_permissible
        }
    ) {
        // Trailing lambda passed as Abatement's last constructor parameter, so it acts as the
        // block's click handler.
        if (it.hasWorkedCreditAbovePermissibleShare) {
            callbacks.sendAction(BasketViewModel.BasketViewModelEvent.Help)
        } else {
            callbacks.sendAction(BasketViewModel.BasketViewModelEvent.Dismiss)
        }
    }
}

/**
 * Builds one ConditionalShareState per basket share, marked selected when the share is worked;
 * clicking hands that share to removeConditionalShare. A null basket or null shares give an empty
 * list.
 */
private fun buildShareItems(
    callbacks: BasketViewModel,
    basket: BasketCacheEntity?,
) = basket?.shares?.map {
    ConditionalShareState(
        name = it.name,
        isSelected = it.isWorked
    ) { callbacks.removeConditionalShare(it) }
} ?: emptyList()

/**
 * Returns null for a null basket. The when on paymentType is used as an expression, so it must
 * cover every PaymentType value, and adding a new value means adding a caption here. The shown
 * price is discountPriceIncludingBonuses, and the old price is the entity's price, shown only when
 * hasDiscount is true. Order clicks are throttled before they reach checkNeedShowOtp. encrypt is
 * computed from state.cipherInput and the shown price.
 */
private fun buildTotal(
    context: Context,
    callbacks: BasketViewModel,
    state: BasketViewModel.State,
    basket: BasketCacheEntity?,
) = basket?.let { entity ->
    val caption = when (entity.paymentType) {
        PaymentType.CASH, PaymentType.CASH_HERE, PaymentType.LIQPAY_QR_CODE -> context.getString(R.string.basket_label_total_for_payment_cash)
        PaymentType.CREDIT -> context.getString(R.string.basket_label_total_for_payment_credit)
        PaymentType.TERMINAL -> context.getString(R.string.basket_label_total_for_payment)
    }
    val price = entity.discountPriceIncludingBonuses
    // this.price is needed because the local price above shadows the entity's own price inside
    // with.
    val priceWithoutDiscount = with(entity) { if (!hasDiscount) null else this.price.toFloat() }
    Total(
        priceCaption = caption,
        price = formatShortMoney(price, context),
        oldPrice = priceWithoutDiscount?.let { formatShortMoney(it, context) },
        hasItemsDataForRegistration = entity.items.isNotEmpty(),
        onOrderClick = { callbacks.checkNeedShowOtp() }.throttleAction(),
        showDeliveryAvailabilityStatus = state.deliveryAvailabilityStatus is CreditApproval || state.checkOtpStatus is CreditApproval,
        encrypt = xorWithKey(key = CipherKey.key, state.cipherInput, price),
    )
}

/**
 * Only a Success carries data. Any other Resource, and any null field inside Motivation, shows the
 * "none" label. isUnderCredit is true only when the resource itself is a CreditApproval.
 */
private fun buildMotivation(
    context: Context,
    motivationCalculator: Resource<Motivation>,
): MotivationBlock {
    val success = motivationCalculator as? Success<Motivation>
    val notMotivatedAmount = context.getString(R.string.conditional_shares_label_amount_none)
    val motivation = success?.data
    return MotivationBlock(
        primaryMotivation = motivation?.primary?.formatMoney() ?: notMotivatedAmount,
        premiumMotivation = motivation?.premium?.formatMoney() ?: notMotivatedAmount,
        markedBonusMotivation = motivation?.markedBonus?.formatMoney() ?: notMotivatedAmount,
        isUnderCredit = motivationCalculator is CreditApproval,
    )
}

/**
 * Walks the cached items in their stored order. The head part of each bundle becomes a
 * BundleItem2, later parts are skipped, and items whose bundlePartId is null become plain
 * ProductItems. The footer is added last whenever an item list exists, even an empty one, while a
 * null basket or null items return an empty list with no footer.
 */
private fun buildItems(
    context: Context,
    state: BasketViewModel.State,
    callbacks: BasketViewModel,
    basket: BasketCacheEntity?,
): List<BasketItem> {
    val itemsCache = basket?.items ?: return emptyList()
    val productItems = mutableListOf<BasketItem>()
    itemsCache.forEach { cacheEntity ->
        when {
            // The first part of a bundle shows the whole bundle; its other parts are shown inside it
            cacheEntity.bundlePartId == 0 -> {
                // Collects every item that shares the head's bundleId, the head included, sorted
                // so part 0 comes first inside the bundle.
                val bundle = itemsCache
                    .filter { it.bundleId == cacheEntity.bundleId }
                    .sortedBy { it.bundlePartId }
                // The bundle's counter uses only the head's qty, immutability and itemId. Decrease
                // is allowed only when qty is above 1, so a qty of 1 cannot go to 0 from here, and
                // the loading flag shows while the head's id is in productIdsInCountChange.
                val countState = CountState(
                    count = cacheEntity.qty.toString(),
                    isDecreaseEnabled = cacheEntity.qty > 1 && !cacheEntity.isImmutable,
                    isIncreaseEnabled = !cacheEntity.isImmutable,
                    onDecreaseClick = { callbacks.decreaseItemCount(cacheEntity.itemId, cacheEntity.qty) },
                    onIncreaseClick = { callbacks.increaseItemCount(cacheEntity.itemId, cacheEntity.qty) },
                    isLoading = state.productIdsInCountChange.contains(cacheEntity.itemId)
                )
                // Bundle price sums, over all parts, the rounded-up per-unit price times qty. For
                // example, discountPrice 99.2, optimizingAmount 3 and qty 2 give ceil(99.2 + 1.5)
                // = 101, times 2 = 202.
                productItems.add(
                    BundleItem2(
                        countState = countState,
                        items = bundle.map { it.buildItem(context, state, callbacks) },
                        price = bundle
                            .sumOf { ceil(it.discountPrice.plus(it.optimizingAmount.div(it.qty))).toDouble() * it.qty }
                            .let { formatShortMoney(it.toFloat(), context) }
                    )
                )
            }

            // Non-head bundle parts add nothing here because the head's BundleItem2 already
            // includes them.
            cacheEntity.bundlePartId?.let { it > 0 } == true -> Unit
            else -> productItems.add(cacheEntity.buildItem(context, state, callbacks))
        }
    }
    // The footer's three listeners only send navigation-style events to the view model.
    productItems.add(
        FooterItem(
            onFrequentlyBuyListener = { callbacks.sendAction(BasketViewModel.BasketViewModelEvent.Back) },
            onCategoryListener = { callbacks.sendAction(BasketViewModel.BasketViewModelEvent.Search) },
            onBookmarkListener = { callbacks.sendAction(BasketViewModel.BasketViewModelEvent.Loading) },
        ),
    )
    return productItems
}

/**
 * Builds one ServiceItemState per service of the item, and null services give an empty list.
 * shareName is shown only when the service has available discount levels, and it falls back to the
 * "not selected" label when discountLevel is null. The share click sends the item id together with
 * this service's id.
 */
private fun buildServices(
    context: Context,
    callbacks: BasketViewModel,
    cacheEntity: BasketItemCacheEntity,
    bundleId: String?,
) = cacheEntity.services?.map { service ->
    ServiceItemState(
        id = service.serviceId,
        name = service.name,
        price = formatShortMoney(service.discountPrice, context),
        hasRelatedServices = service.relatedServices.isNotEmpty(),
        onRelatedServicesClick = { callbacks.sendAction(BasketViewModel.BasketViewModelEvent.RelatedServicesDialog(service.relatedServices)) },
        onDeleteClick = { callbacks.sendAction(BasketViewModel.BasketViewModelEvent.RemoveServiceDialog(service.serviceId, cacheEntity.itemId)) },
        entityId = cacheEntity.itemId,
        bundleId = bundleId,
        shareName = (service.discountLevel ?: context.getString(R.string.basket_item_share_not_selected))
            .takeIf { service.availableDiscountLevels.isNullOrEmpty().not() },
        onShareClick = {
            callbacks.sendAction(
                BasketViewModel.BasketViewModelEvent.ShareSelection(
                    itemId = cacheEntity.itemId,
                    serviceId = service.serviceId,
                    currentShareCode = service.discountLevel,
                    availableShares = service.availableDiscountLevels.orEmpty()
                )
            )
        }
    )
} ?: emptyList()

/**
 * Builds a ProductItem for one cache entry, used both for standalone items and for each part
 * inside a bundle. countState is kept only when bundleId is null, so bundle parts have no counter
 * of their own and rely on the bundle's counter. isBundleItem is true only for parts after the
 * head. The error message is shown only for ERROR-type messages. A share click sends serviceId
 * null, which marks the selection as item-level rather than service-level.
 */
private fun BasketItemCacheEntity.buildItem(
    context: Context,
    state: BasketViewModel.State,
    callbacks: BasketViewModel,
): ProductItem {
    // The shown price is discountPrice plus this item's per-unit share of optimizingAmount,
    // rounded up. The old price appears only when that rounded value is below price. Seldenix gets
    // true for standalone items and for the first part of a bundle.
    val productItem = ProductItem(
        entityId = itemId,
        imageUrl = imageUrl,
        deliveryType = context.getString(
            R.string.basket_delivery_type,
            delivery.serviceGroup.name,
            delivery.shippingWarehouse.name
        ),
        deliveryTypeImageId = if (delivery.shippingWarehouse.isVendor) {
            R.drawable.ic_product_from_vendor
        } else {
            // 0 means no vendor image for items shipped from a non-vendor warehouse.
            0
        },
        deliveryIconId = when (delivery.serviceGroup.type) {
            // This when is an expression, so it must list every DeliveryServiceGroupType.
            // deliveryDate is null when nearestDeliveryDate is missing or does not parse as
            // yyyy-MM-dd.
            DeliveryServiceGroupType.DELIVERY -> R.drawable.ic_delivery
            DeliveryServiceGroupType.TODAY -> R.drawable.ic_create_order
            DeliveryServiceGroupType.ON_DATE -> R.drawable.ic_issue_type_on_date
        },
        deliveryDate = delivery.serviceGroup.nearestDeliveryDate
            ?.let { it.parseDate("yyyy-MM-dd") }
            ?.let(Date::formatDate),
        name = name,
        stocksInShop = remains.shop.toString(),
        stocksInWarehouse = reserve.shop.toString(),
        price = formatShortMoney(ceil(discountPrice.plus(optimizingAmount.div(qty))), context),
        priceWithoutDiscount = ceil(discountPrice.plus(optimizingAmount.div(qty))).takeIf { it < price.toFloat() }?.let {
            // Example: price 100, discountPrice 95.4, optimizingAmount 0 and qty 1 give 96, which
            // is below 100, so 100 is shown as the old price. If price were 96, no old price would
            // appear.
            formatShortMoney(
                price.toFloat(),
                context
            )
        },
        onClick = { callbacks.sendAction(BasketViewModel.BasketViewModelEvent.ProductCard(itemId)) },
        onSeldenixClick = { callbacks.sendAction(BasketViewModel.BasketViewModelEvent.Seldenix(itemId, bundleId == null || bundlePartId == 0)) },
        onServiceClick = { callbacks.sendAction(BasketViewModel.BasketViewModelEvent.DeliveryTypeDialog(this)) },
        onDeleteClick = { callbacks.sendAction(BasketViewModel.BasketViewModelEvent.RemoveProductDialog(itemId, qty)) },
        services = buildServices(context, callbacks, this, this.bundleId),
        isBundleItem = bundlePartId?.let { it > 0 } ?: false,
        countState = CountState(
            count = qty.toString(),
            isDecreaseEnabled = qty > 1 && !isImmutable,
            isIncreaseEnabled = !isImmutable,
            onDecreaseClick = { callbacks.decreaseItemCount(itemId, qty) },
            onIncreaseClick = { callbacks.increaseItemCount(itemId, qty) },
            isLoading = state.productIdsInCountChange.contains(itemId)
        ).takeIf { bundleId == null },
        isImmutable = isImmutable,
        hasOptimization = optimizingAmount > 0f,
        bundleId = bundleId,
        errorMessage = message?.text?.takeIf { message!!.type == BasketItemMessageType.ERROR },
        trackAnalyticsEvent = { callbacks.trackAnalyticsEvent() },
        zeroQuantity = qty == 0,
        details = deliveryClassification,
        shareName = (discountLevel ?: context.getString(R.string.basket_item_share_not_selected))
            .takeIf { availableDiscountLevels.isNullOrEmpty().not() },
        onShareClick = {
            callbacks.sendAction(
                BasketViewModel.BasketViewModelEvent.ShareSelection(
                    itemId = itemId,
                    serviceId = null,
                    currentShareCode = discountLevel,
                    availableShares = availableDiscountLevels.orEmpty()
                )
            )
        }
    )
    // shareName follows the same rule as for services: it is shown only when
    // availableDiscountLevels is not empty.
    return productItem
}
