/*
 * Turns the basket screen's BasketState into a BasketView.ViewState. createBasketState delegates
 * to buildBasketState, which calls one private builder per screen section, and most builders read
 * the cached basket entity from state.basket. When that basket is null, the header, bonuses, info
 * and footer sections come out null and the share and item lists come out empty, while motivation
 * is still built from its own Result. Click handlers are lambdas that capture the entity or state
 * of this build and forward events or calls to the BasketViewModel. The mapper keeps no state of
 * its own, so it has to be rerun for each new BasketState.
 */
package basket

import android.content.Context
import app.bonus.BonusFormatter
import app.bonus.formatMarked
import app.ui.state.Loading
import app.ui.state.Result
import app.ui.state.Success
import app.di.main.BasketConditionalShareAdapter
import app.di.main.BasketServiceAdapter
import app.ui.extensions.formatDate
import app.ui.extensions.parseDate
import app.util2.PriceFormatter
import app.util2.throttleAction
import basket.BasketViewModel.BasketEvent
import basket.BasketViewModel.BasketState
import kotlin.math.ceil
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

object BasketStateMapper {
    /**
     * Public entry point; it only forwards to buildBasketState with the same arguments.
     */
    fun createBasketState(state: BasketState, context: Context, viewModel: BasketViewModel): BasketView.ViewState {
        return buildBasketState(state, context, viewModel)
    }

    private fun buildBasketState(state: BasketState, context: Context, viewModel: BasketViewModel): BasketView.ViewState {
        // itemsProgressVisible is true whenever itemsCount is above zero or items or shares are
        // still Loading. raldaRiaId is null when either the basket or its sale is missing.
        return BasketView.ViewState(
            header = buildClient(state, context, viewModel, state.basket),
            bonuses = buildAbatement(context, viewModel, state.basket),
            motivation = buildMotivation(context, state.motivation),
            info = buildAssistOptimization(context, viewModel, state.basket),
            footer = buildTotal(context, state, viewModel, state.basket),
            conditionalSharesProgressVisible = state.conditionalSharesProgressVisible,
            conditionalShares = buildShares(viewModel, state.basket),
            items = buildItems(state, context, viewModel, state.basket),
            itemsProgressVisible = state.itemsCount > 0 || state.itemsState is Loading || state.sharesState is Loading,
            raldaRiaId = state.basket?.sale?.internetId
        )
    }

    /**
     * Returns null without a basket; otherwise formats the three abatement amounts and sets up the
     * credit-above-permissible toggle.
     */
    private fun buildAbatement(
        context: Context,
        viewModel: BasketViewModel,
        entity: BasketCacheEntity?
    ): BasketView.ViewState.Bonuses? {
        return entity?.let {
            val bonuses = formatAmount(it.abatement.bonusAmount, context)
            val discount = formatAmount(it.abatement.discountAmount, context)
            val benefit = formatAmount(it.abatement.totalBenefit, context)
            // The icon and the click action below both switch on the same flag, so the drawable
            // always matches what a tap will do.
            val icon = if (it.hasWorkedCreditAbovePermissibleShare) {
                R.drawable.ic_credit_above_permissible_add
            } else {
                R.drawable.ic_credit_above_permissible
            }
            // The toggle is shown only when the basket's shares contain one whose id equals this
            // fixed value; otherwise it stays hidden whatever the flag says.
            val visible = it.shares.any { share -> share.id == "RA000081" }
            // The flag is read from the entity captured in this build. A tap sends Remove when the
            // share has worked and Add when it has not, based on that snapshot rather than on
            // later state.
            val onClick: () -> Unit = {
                if (it.hasWorkedCreditAbovePermissibleShare) {
                    viewModel.onEvent(BasketEvent.CreditAbovePermissibleRemove)
                } else {
                    viewModel.onEvent(BasketEvent.CreditAbovePermissibleAdd)
                }
            }
            BasketView.ViewState.Bonuses(
                bonus = bonuses,
                discount = discount,
                benefit = benefit,
                creditAbovePermissibleVisible = visible,
                creditAbovePermissibleDrawable = icon,
                creditAbovePermissibleHandler = onClick
            )
        }
    }

    /**
     * Amounts of zero or below give the "none" label, for example 0 gives that string and 150
     * gives PriceFormatter's output. The elvis applies to the whole if-expression.
     */
    private fun formatAmount(
        amount: Int,
        context: Context
    ): String {
        return if (amount > 0) {
            PriceFormatter.format(amount, context)
        } else null
            ?: context.getString(R.string.conditional_shares_label_amount_none)
    }

    private fun buildShares(
        viewModel: BasketViewModel,
        entity: BasketCacheEntity?
    ): List<BasketConditionalShareAdapter.ViewState> {
        // Yields an empty list when there is no basket or no shares. Each chip is enabled when its
        // share isWorked, and a tap hands that share to selectShare.
        return entity?.shares?.map {
            BasketConditionalShareAdapter.ViewState(text = it.name, isEnabled = it.isWorked) {
                viewModel.selectShare(it)
            }
        } ?: emptyList()
    }

    private fun buildTotal(context: Context, state: BasketState, viewModel: BasketViewModel, entity: BasketCacheEntity?): BasketView.ViewState.Footer? {
        return entity?.let {
            // As an expression, this when must cover every PaymentType, so a new constant needs a
            // branch here. Cash, cash-here and QR-code payments share one label.
            val paymentLabelStringRes = when (entity.paymentType) {
                PaymentType.CASH,
                PaymentType.CASH_HERE,
                PaymentType.LIQPAY_QR_CODE -> {
                    R.string.basket_label_total_for_payment_cash
                }
                PaymentType.CREDIT -> {
                    R.string.basket_label_total_for_payment_credit
                }
                PaymentType.TERMINAL -> {
                    R.string.basket_label_total_for_payment
                }
            }
            val paymentLabel = context.getString(paymentLabelStringRes)
            // The main price is the discount price including bonuses. The original price is shown
            // crossed out only when hasDiscount is true.
            val discountPrice = PriceFormatter.format(it.discountPriceIncludingBonuses, context)
            val price = PriceFormatter.format(it.price.toFloat(), context)
            val actionPrice = if (it.hasDiscount) price else null
            // Order creation is enabled whenever the basket has at least one item. Only the item
            // list is checked here, not the client.
            val isAttachedClient = it.items.isNotEmpty()
            val clickAction = { viewModel.createOrder() }.throttleAction()
            // The footer spinner shows only while createState is Loading.
            val createOrderProgressVisible = state.createState is Loading<*>
            // The marked-bonus text is built from the currency code and the same
            // discount-including-bonuses value. It is passed in the encryptedLogin field.
            val bonusesText = BonusFormatter.formatMarked(state.currencyCode, it.discountPriceIncludingBonuses)
            BasketView.ViewState.Footer(
                priceTitle = paymentLabel,
                price = discountPrice,
                crossedOutPrice = actionPrice,
                createOrderEnabled = isAttachedClient,
                createOrderClickHandler = clickAction,
                createProgressVisible = createOrderProgressVisible,
                encryptedLogin = bonusesText
            )
        }
    }

    private fun buildClient(
        state: BasketState,
        context: Context,
        viewModel: BasketViewModel,
        entity: BasketCacheEntity?
    ): BasketView.ViewState.Header? {
        return entity?.let {
            // Null when the state has no basket count, so no count text is given.
            val basketsCount = state.basketsCount?.toString()
            // Uses the first part of the client's name, with a fallback string when there is no
            // client or no name.
            val clientName = entity.client?.name?.first ?: context.getString(R.string.label_client_no_name)
            val clientPhone = entity.client?.phoneNumber?.formattedPhoneNumber()
            val onAddClick: () -> Unit = { viewModel.onEvent(BasketEvent.AddClient) }
            // Reads the client from the state captured in this build; a tap does nothing when that
            // basket has no client.
            val onClick: () -> Unit = { state.basket?.client?.let { viewModel.onEvent(BasketEvent.ClientSelected(it)) } }
            val client = BasketView.ViewState.Header.Client(
                name = clientName,
                phoneNumber = clientPhone,
                addClickHandler = onAddClick,
                clientClickHandler = onClick
            )
            // The shares button is enabled only if at least one item is not immutable. An empty
            // basket, or one whose items are all immutable, disables it.
            val sharesEnabled = it.items.isNotEmpty() && it.items.any { !it.isImmutable }
            val onConditionalSharesClick: () -> Unit = { viewModel.onEvent(BasketEvent.ConditionalSharesClick) }
            val onSelvoFenClick: () -> Unit = { viewModel.onEvent(BasketEvent.SelvoFenClick) }
            val onMultiBasketClick: () -> Unit = { viewModel.onEvent(BasketEvent.MultiBasketClick) }
            BasketView.ViewState.Header(
                client = client,
                basketsCount = basketsCount,
                sharesEnabled = sharesEnabled,
                conditionalSharesClickHandler = onConditionalSharesClick,
                selvoFenClickHandler = onSelvoFenClick,
                multiBasketClickHandler = onMultiBasketClick
            )
        }
    }

    private fun buildAssistOptimization(
        context: Context,
        viewModel: BasketViewModel,
        entity: BasketCacheEntity?
    ): BasketView.ViewState.Info? {
        return entity?.let {
            // A missing itemsLimitation is treated as false.
            val itemsLimitation = it.itemsLimitation ?: false
            // assist is null when the basket has no assist optimization. A tap passes its id and
            // name to onAssistOptimizationClick.
            val assistOptimization = it.assistOptimization?.let its@{ assistOptimization ->
                val assistItemName = assistOptimization.name
                val assistDiscountPrice = PriceFormatter.format(assistOptimization.discountPrice, context)
                val clickAction: () -> Unit = { viewModel.onAssistOptimizationClick(assistOptimization.id, assistOptimization.name) }
                return@its BasketView.ViewState.Info.Assist(
                    name = assistItemName,
                    value = assistDiscountPrice,
                    onClick = clickAction
                )
            }
            BasketView.ViewState.Info(
                itemsLimitation = itemsLimitation,
                assist = assistOptimization
            )
        }
    }

    private fun buildMotivation(context: Context, result: Result<Motivation>): BasketView.ViewState.Motivation {
        // Any result other than Success leaves the model null, so every field falls back to the
        // "none" label. A null from formatOrNull does the same. The spinner shows only while
        // Loading.
        val model = (result as? Success)?.value
        val none = context.getString(R.string.conditional_shares_label_amount_none)
        val primary = model?.let { PriceFormatter.formatOrNull(it.primary) } ?: none
        val premium = model?.let { PriceFormatter.formatOrNull(it.premium) } ?: none
        val marked = model?.let { PriceFormatter.formatOrNull(it.markedBonus) } ?: none
        return BasketView.ViewState.Motivation(
            primary = primary,
            premium = premium,
            marked = marked,
            progressVisible = result is Loading<*>
        )
    }

    private fun buildItems(
        state: BasketState,
        context: Context,
        viewModel: BasketViewModel,
        entity: BasketCacheEntity?
    ): List<BasketAdapter.BasketItem2> {
        return entity?.let {
            // Walks the items in order, adding one row per standalone item and one Bundle row per
            // bundle head. Parts with bundlePartId above zero add nothing here because they appear
            // inside their bundle. The Footer row is appended after all of them; with no basket
            // the result is an empty list with no footer.
            it.items.fold(mutableListOf<BasketAdapter.BasketItem2>()) { result, entity ->
                when {
                    // The part with id 0 represents the whole bundle
                    entity.bundlePartId == 0 -> {
                        // Collects every item sharing the head's bundleId, the head included.
                        // Sorting by bundlePartId puts the head, part 0, ahead of the other parts.
                        val bundle = it.items.filter { item ->
                            entity.bundleId == item.bundleId
                        }
                            .sortedBy { item -> item.bundlePartId }


                        // The bundle-level counter is bound to the head item's id and qty.
                        // Decrease needs qty above 1 and a mutable head; the spinner shows while
                        // the head's id is in selectedItemIds.
                        val bundleCount = BasketAdapter.BasketItem2.Count(
                            count = entity.qty.toString(),
                            decreaseEnabled = entity.qty > 1 && !entity.isImmutable,
                            increaseEnabled = !entity.isImmutable,
                            decreaseClickHandler = { viewModel.decreaseCount(entity.itemId, entity.qty) },
                            increaseClickHandler = { viewModel.increaseCount(entity.itemId, entity.qty) },
                            progressVisible = state.selectedItemIds.contains(entity.itemId)
                        )

                        // Each member adds its rounded-up unit price times qty. For example,
                        // discountPrice 100, optimizingAmount 25 and qty 2 give ceil(100 + 12.5) =
                        // 113, and 113 × 2 = 226. coerceAtLeast(1) prevents division by zero, and
                        // a qty of 0 then adds 0.
                        val totalPrice = bundle.sumOf {
                            ceil(it.discountPrice + it.optimizingAmount / it.qty.coerceAtLeast(1)).toDouble() * it.qty
                        }

                        val formattedTotalPrice = PriceFormatter.format(totalPrice.toFloat(), context)
                        // Every member, the head included, goes through buildItem. Their own
                        // counters come out null there because they carry a bundleId.
                        val products = bundle.map { item ->
                            buildItem(item, context, state, viewModel)
                        }

                        val bundleModel = BasketAdapter.BasketItem2.Bundle(
                            count = bundleCount,
                            products = products,
                            price = formattedTotalPrice
                        )
                        result.add(bundleModel)
                    }
                    // Other bundle parts are shown inside their bundle
                    (entity.bundlePartId ?: 0) > 0 -> {
                    }
                    else -> {
                        // Reached when bundlePartId is null or negative, because null == 0 is
                        // false and null counts as 0 in the check above; the item gets its own
                        // product row.
                        result.add(buildItem(entity, context, state, viewModel))
                    }
                }

                // Returns the same mutable accumulator so the next item appends to it.
                return@fold result
            } + BasketAdapter.BasketItem2.Footer(
                scannerClickHandler = { viewModel.onEvent(BasketEvent.ScannerClick) },
                packetClickHandler = { viewModel.onEvent(BasketEvent.PacketClick) },
                searchClickHandler = { viewModel.onEvent(BasketEvent.SearchClick) }
            )
        }.orEmpty()
    }

    /**
     * A null services list gives an empty result. Info is visible only when related services
     * exist, and a tap sends that list. Delete sends the service id together with the owning
     * item's id. share is always null and onShareClick does nothing.
     */
    private fun buildServices(
        context: Context,
        viewModel: BasketViewModel,
        entity: BasketItemCacheEntity,
        bundleId: String?
    ): List<BasketServiceAdapter.ViewState> {
        return entity.services?.map {
            BasketServiceAdapter.ViewState(
                id = it.serviceId,
                name = it.name,
                price = PriceFormatter.format(it.discountPrice, context),
                infoVisible = it.relatedServices.isNotEmpty(),
                infoClickHandler = { viewModel.onEvent(BasketEvent.RelatedServicesClick(it.relatedServices)) },
                deleteClickHandler = {
                    viewModel.onEvent(BasketEvent.ServiceClick(it.serviceId, entity.itemId))
                },
                productId = entity.itemId,
                bundleId = bundleId,
                share = null,
                onShareClick = {}
            )
        }.orEmpty()
    }

    private fun buildItem(
        entity: BasketItemCacheEntity,
        context: Context,
        state: BasketState,
        viewModel: BasketViewModel
    ): BasketAdapter.BasketItem2.Product {
        val id = entity.itemId
        val imageUrl = entity.imageUrl
        val itemName = entity.name
        // The label fills the format string with the service group's name and the shipping
        // warehouse's name.
        val deliveryType = context.getString(R.string.basket_delivery_type, entity.delivery.serviceGroup.name, entity.delivery.shippingWarehouse.name)
        // 0 stands for no drawable when the warehouse is not a vendor.
        val deliveryIcon = if (entity.delivery.shippingWarehouse.isVendor) R.drawable.ic_product_from_vendor else 0
        // Exhaustive over DeliveryServiceGroupType, so a new group type needs an icon here.
        val deliveryTypeIcon = when (entity.delivery.serviceGroup.type) {
            DeliveryServiceGroupType.DELIVERY -> R.drawable.ic_delivery
            DeliveryServiceGroupType.TODAY -> R.drawable.ic_create_order
            DeliveryServiceGroupType.ON_DATE -> R.drawable.ic_issue_type_on_date
        }
        // The nearest date is parsed with the yyyy-MM-dd pattern and then reformatted; the result
        // is null when the group has no nearest date.
        val deliveryDate = entity.delivery.serviceGroup.nearestDeliveryDate?.let {
            it.parseDate("yyyy-MM-dd")
        }?.formatDate()
        val shopRemain = entity.remains.shop.toString()
        val shopReserve = entity.reserve.shop.toString()
        // Spreads the optimizing amount over the units and rounds up the per-unit price. For
        // example, 100 + 25 / 2 = 112.5, which becomes 113. Guarding qty at 1 avoids division by
        // zero for out-of-stock items.
        val optimizedPriceValue = ceil(entity.discountPrice + entity.optimizingAmount / entity.qty.coerceAtLeast(1))
        val optimizedPrice = PriceFormatter.format(optimizedPriceValue, context)
        val originalPrice = PriceFormatter.format(entity.price.toFloat(), context)
        // The list price is shown crossed out only when the optimized price is below it. For
        // example, 113 against a price of 120 shows 120 struck through.
        val actionPrice = if (optimizedPriceValue < entity.price.toFloat()) originalPrice else null
        val services = buildServices(context, viewModel, entity, entity.bundleId)
        val decreaseVisible = entity.qty > 1 && !entity.isImmutable
        val cImage = !entity.isImmutable
        val count = entity.qty.toString()
        val cSelected = state.selectedItemIds.contains(entity.itemId)
        val cDecrease: () -> Unit = { viewModel.decreaseCount(entity.itemId, entity.qty) }
        val cIncrease: () -> Unit = { viewModel.increaseCount(entity.itemId, entity.qty) }
        val cCount = BasketAdapter.BasketItem2.Count(count, decreaseVisible, cImage, cDecrease, cIncrease, cSelected)
        // Any item with a bundleId gets no counter of its own; its quantity is controlled from the
        // Bundle row.
        val cCount2 = if (entity.bundleId == null) cCount else null
        val isAdditionalBundlePart = (entity.bundlePartId ?: 0) > 0
        val isBundleItem = entity.isImmutable
        val bundleId = entity.bundleId
        // The lambda runs only when text is non-null, which requires message to be non-null, so
        // the !! holds. Messages of any type other than ERROR are dropped.
        val message = entity.message?.text?.takeIf { entity.message!!.type == BasketItemMessageType.ERROR }
        // A quantity of 0 is passed on as isOnlyForSellingService.
        val outOfStock = entity.qty == 0
        val hasOptimization = entity.optimizingAmount > 0.0F
        val deliveryClassification = entity.deliveryClassification
        val onDeleteClick: () -> Unit = { viewModel.onEvent(BasketEvent.ItemDelete(entity.itemId)) }
        // The flag is true for standalone items and for a bundle's head part, and false for its
        // other parts.
        val onInfoClick: () -> Unit = { viewModel.onEvent(BasketEvent.ItemInfoClick(entity.itemId, entity.bundleId == null || entity.bundlePartId == 0)) }
        val onProductClick: () -> Unit = { viewModel.onEvent(BasketEvent.ProductClick(entity)) }
        // This CountChange event is the one wired to deliveryTypeClickHandler below.
        val onCountClick: () -> Unit = { viewModel.onEvent(BasketEvent.CountChange(entity.itemId, entity.qty)) }
        // onSwipe reuses the delete handler, so swiping and tapping delete send the same
        // ItemDelete event. isFromRaldaRia receives isImmutable.
        return BasketAdapter.BasketItem2.Product(
            id = id,
            imageUrl = imageUrl,
            deliveryType = deliveryType,
            deliveryDrawable = deliveryIcon,
            deliveryTypeDrawable = deliveryTypeIcon,
            deliveryDate = deliveryDate,
            name = itemName,
            shopRemain = shopRemain,
            shopReserve = shopReserve,
            price = optimizedPrice,
            crossedOutPrice = actionPrice,
            clickHandler = onProductClick,
            seldenixClickHandler = onInfoClick,
            deliveryTypeClickHandler = onCountClick,
            deleteClickHandler = onDeleteClick,
            services = services,
            isAdditionalBundlePart = isAdditionalBundlePart,
            count = cCount2,
            isFromRaldaRia = isBundleItem,
            hasOptimization = hasOptimization,
            bundleId = bundleId,
            message = message,
            onSwipe = onDeleteClick,
            isOnlyForSellingService = outOfStock,
            deliveryClassification = deliveryClassification
        )
    }
}
