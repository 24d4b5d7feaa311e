/*
 * Builds the online-order screen's ViewState from RaldaRiaViewModel's State and binds each click
 * to a view model call. A successful search response becomes a list of orders, each made of
 * entries: client and recipient, the order header, optional delivery and credit rows, one row per
 * product, the total and the payment block. Names and amounts are formatted here, and the state's
 * search type decides which header parts and whether the history show.
 */
package raldaria

import android.content.Context
import app.ui.state.Failure
import app.ui.state.Loading
import app.ui.state.Success
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.BasketCreationFromRaldaRiaRequest.Mode
import ua.lanlefen.domain.models.network.RaldaRiaHistoryEntity
import ua.lanlefen.domain.models.network.RaldaRiaSearchResponse
import ua.lanlefen.presentation.RaldaRiaActivity.ViewState
import ua.lanlefen.presentation.RaldaRiaActivity.ViewState.Order.OrderEntry

/**
 * The online-order screen as RaldaRiaActivity draws it: the search-type choice and the history
 * while no search runs, else the found orders (each expandable) or a not-found message.
 */
fun RaldaRiaViewModel.State.toViewState(viewModel: RaldaRiaViewModel, context: Context): ViewState {
    // Null unless the search succeeded, so loading and failure yield no orders, while a successful
    // empty list yields the not-found message below.
    val orders = (response as? Success)?.value
    return ViewState(
        header = ViewState.Header(
            isTitleVisible = searchType == null || searchType == RaldaRiaViewModel.State.SearchType.BARCODE,
            isSearchByIdVisible = searchType == RaldaRiaViewModel.State.SearchType.ID,
            isSearchByPhoneVisible = searchType == RaldaRiaViewModel.State.SearchType.PHONE,
            isClearVisible = searchType != null
        ),
        isSearchTypeSelectionVisible = searchType == null,
        orders = orders.orEmpty().map { it.toOrder(viewModel, context, it.orderId in expandedOrderIds) },
        isProgressVisible = response is Loading || createResponse is Loading,
        notFoundMessage = when {
            // A failure comes before an empty result; while loading neither message shows.
            response is Failure -> R.string.raldaria_search_error
            orders != null && orders.isEmpty() -> R.string.raldaria_not_found
            else -> null
        },
        history = if (searchType == null) ViewState.History(history.map { entry ->
            ViewState.History.Item(entry.value) {
                // A history click first switches the search type and then searches: an order id as
                // stored, a phone number with a leading "380" removed, e.g. "380501234567" becomes
                // "501234567".
                when (entry.type) {
                    RaldaRiaHistoryEntity.Type.ORDER_ID -> viewModel.setSearchType(RaldaRiaViewModel.State.SearchType.ID)
                    RaldaRiaHistoryEntity.Type.PHONE_NUMBER -> viewModel.setSearchType(RaldaRiaViewModel.State.SearchType.PHONE)
                }
                if (entry.type == RaldaRiaHistoryEntity.Type.ORDER_ID) viewModel.searchById(entry.value)
                else viewModel.searchByPhone(entry.value.removePrefix("380"))
            }
        }) else null
    )
}

/**
 * Expansion comes from the state's expandedOrderIds; the title click only asks the view model to
 * toggle this order's id.
 */
private fun RaldaRiaSearchResponse.toOrder(viewModel: RaldaRiaViewModel, context: Context, isExpanded: Boolean) = ViewState.Order(
    title = context.getString(R.string.basket_internet_order, orderId),
    titleIcon = if (isExpanded) R.drawable.ic_arrow_collapse else R.drawable.ic_arrow_expand,
    onTitleClick = { viewModel.toggleExpandedOrder(orderId) },
    isExpanded = isExpanded,
    items = entries(viewModel, context)
)

private fun RaldaRiaSearchResponse.entries(viewModel: RaldaRiaViewModel, context: Context): List<OrderEntry> {
    // Phone and name of the recipient each fall back to the client's when the delivery has none.
    val recipient = delivery.lorlaVel?.recipient
    val entries = mutableListOf<OrderEntry>(
        OrderEntry.MainInfo(
            client = OrderEntry.MainInfo.Client(client.phoneNumber, client.name?.full()),
            recipient = OrderEntry.MainInfo.Client(recipient?.phoneNumber ?: client.phoneNumber, recipient?.name?.full() ?: client.name?.full())
        ),
        OrderEntry.OrderHeader(context.getString(R.string.basket_internet_order, orderId), items.firstNotNullOfOrNull { it.source?.seller })
    )
    // The delivery row appears when either an origin check or a delivery date exists; the other
    // may be null inside it.
    if (originCheck != null || delivery.lorlaVel?.deliveryDate != null) {
        entries += OrderEntry.LorlaVel(originCheck?.number, delivery.lorlaVel?.deliveryDate)
    }
    // The credit row appears only with credit data, with the first payment formatted when present.
    credit?.let { entries += OrderEntry.Credit(null, it.product.name, it.firstPayment?.let(::money)) }
    entries += items.map { item ->
        OrderEntry.Product(
            id = item.id,
            name = item.name,
            imageUrl = item.imageUrl,
            price = money(item.discountPrice),
            services = item.services.map { OrderEntry.Product.Service(it.name, money(it.discountPrice)) },
            count = item.count.toString(),
            cell = item.cellName,
            remains = item.availability?.shop?.toString(),
            reserve = item.reserve?.shop?.toString(),
            marker = item.qualityMarkers?.firstOrNull()?.let { OrderEntry.Product.QualityMarker(R.color.accent_red, it) }
        )
    }
    // Total is each item's discount price plus its services' discount prices, times its count,
    // summed through Double and back to Float; e.g. an item at 100 with one 20 service and count 2
    // gives "240.00".
    entries += OrderEntry.Price(money(items.sumOf { item -> (item.discountPrice + item.services.sumOf { it.discountPrice.toDouble() }.toFloat()).toDouble() * item.count }.toFloat()))
    entries += paymentStatus(viewModel)
    return entries
}

/**
 * An unpaid order becomes a basket: by the shop's own stock, made the active basket (the basket tab), or as
 * ordered online, whose invoice is printed; a paid one is issued or cancelled.
 */
private fun RaldaRiaSearchResponse.paymentStatus(viewModel: RaldaRiaViewModel): OrderEntry.PaymentStatus {
    val sale = salePossibility
    return when {
        // An unpaid order always gets the basket buttons, whatever its sale data.
        !isPaid -> OrderEntry.PaymentStatus.NotPaid(
            basketButtonClick = { viewModel.createBasketCompletable(orderId, Mode.AccordingShop) },
            printOrInternetButtonClick = { viewModel.createBasketSingle(orderId, Mode.AccordingRaldaRia) },
            leftButtonIcon = android.R.drawable.ic_menu_send
        )
        // A paid order without sale data gets an empty payment block.
        sale == null -> OrderEntry.PaymentStatus.Empty
        else -> OrderEntry.PaymentStatus.Paid(
            onRefusalClick = { viewModel.dispatch(RaldaRiaViewModel.Action.CancelPaid(orderId)) },
            onIssuanceClick = { viewModel.dispatch(RaldaRiaViewModel.Action.IssuancePaid(orderId)) },
            readyToSale = sale.isReadyToSale,
            isIssuanceEnabled = sale.isReadyToSale,
            isCancelEnabled = isCancellationAvailable,
            rejectionReason = sale.rejectionReason
        )
    }
}

/**
 * Last, first and middle names are joined with spaces, skipping nulls; the result is null only
 * when all three are null.
 */
private fun RaldaRiaSearchResponse.Name.full() = listOfNotNull(last, first, middle).joinToString(" ").ifEmpty { null }

/**
 * Always two decimals; String.format uses the default locale, so the decimal separator follows the
 * device.
 */
private fun money(value: Float) = String.format("%.2f", value)
