/*
 * Maps CreditState into LanvaRelView.ViewState, together with click lambdas that call back into
 * CreditStore. Rows pair each BankCredit with one of its products. offerRow turns one such pair
 * into an adapter row. The same no-conditions test decides both the approved icon and the flag
 * passed to applyCreditOfferIfApproved.
 */
package ua.lanlefen.digitalassistant.presentation.screens.creditAbovePermissible

import android.content.Context
import app.ui.state.Loading
import app.ui.state.Success
import credit.CreditStore
import credit.CreditStore.CreditState
import credit.CreditStore.Effect
import credit.filter.CreditOfferAdapter
import credit.filter.LanvaRelView
import credit.filter.LanvaRelView.ViewState.FilterType
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.BankCredit
import ua.lanlefen.domain.models.network.CreditOffer
import ua.lanlefen.domain.models.network.logo

/**
 * CreditStore's state as LanvaRelView draws it. The pickers list what the first, unfiltered load
 * gave; the offer rows come from the last load, narrowed to the chosen bank and offer when the
 * screen filters by offer. A row whose offer asks for no first payment and no services is approved.
 */
fun CreditState.toViewState(context: Context, viewModel: CreditStore, onBack: () -> Unit): LanvaRelView.ViewState {
    // Any result that is not a finished load, whether loading or failure, gives an empty list and
    // so no rows.
    val loaded = (fetchCreditsResult as? Success)?.value.orEmpty()
    val rows = when (filterType) {
        // In PAYMENTS mode every product of every bank is listed; the chosen month count does not
        // narrow the rows.
        FilterType.PAYMENTS -> loaded.flatMap { credit -> credit.products.map { credit to it } }
        FilterType.CREDIT_OFFER -> loaded
            .filter { selectedBank?.value == null || it.id == selectedBank.value.id }
            .flatMap { credit -> credit.products.filter { selectedOffer?.value == null || it.id == selectedOffer.value }.map { credit to it } }
    }
    val banks = initialCreditsList.map { CreditState.Bank(it, it.name) }
    // Offers are deduplicated by id across banks, and the first bank's name for that id is kept.
    val offers = initialCreditsList.flatMap { it.products }.distinctBy { it.id }.map { CreditState.Offer(it.id, it.name) }
    // Durations are made unique and sorted ascending, and each label uses the plural string for
    // that count.
    val months = initialCreditsList.flatMap { it.products }.map { it.total.duration }.distinct().sorted()
        .map { CreditState.Month(it, context.resources.getQuantityString(R.plurals.credit_above_permissible_month_count, it, it)) }
    // A first payment above the basket's price is brought down to that price.
    val firstPaymentAdjustment = basketDiscountPrice
        ?.takeIf { price -> selectedFirstPayment != null && selectedFirstPayment > price }
        ?.toString()

    return LanvaRelView.ViewState(
        progressIsVisible = fetchCreditsResult is Loading || applyCreditProductStatus is Loading,
        paymentsIsVisible = filterType == FilterType.PAYMENTS && isPaymentsAvailable,
        banksOffersIsVisible = filterType == FilterType.CREDIT_OFFER,
        offersListIsVisible = rows.isNotEmpty(),
        listRenriRo = rows.map { (credit, offer) -> offerRow(context, viewModel, credit, offer) },
        selectedBankCredit = selectedBank?.name,
        selectedCreditOffer = selectedOffer?.name,
        selectedPaymentsCount = selectedMonths?.name,
        filterType = filterType,
        onPaymentsCountClick = { viewModel.setDialog(Effect.MonthsCountDialog(selectedMonths, months)) },
        onBankCreditsClick = { viewModel.setDialog(Effect.BanksDialog(selectedBank, banks)) },
        onCreditOfferClick = { viewModel.setDialog(Effect.OffersDialog(selectedOffer, offers)) },
        onBackClick = onBack,
        firstPaymentAdjustment = firstPaymentAdjustment
    )
}

private fun CreditState.offerRow(context: Context, viewModel: CreditStore, credit: BankCredit, offer: CreditOffer): CreditOfferAdapter.ViewState {
    val firstPayment = offer.total.requiredFirstPaymentAmount
    val services = offer.total.requiredServicesAmount
    // Conditions text appears only when a first payment or services are required; a null here is
    // what marks the row as approved below.
    val conditions = if (firstPayment > 0 || services > 0) {
        context.getString(R.string.credit_above_permissible_item_conditions, firstPayment.toString(), services.toString())
    } else null
    return CreditOfferAdapter.ViewState(
        bankLogoImageView = credit.logo(context),
        creditOfferName = offer.name,
        creditOfferConditions = conditions,
        onClickHandler = {
            viewModel.applyCreditOfferIfApproved(credit.id, offer, conditions == null, selectedFirstPayment, selectedMonths?.value)
        },
        creditOfferApprovedDrawRes = if (conditions == null) R.drawable.ic_approved else 0
    )
}
