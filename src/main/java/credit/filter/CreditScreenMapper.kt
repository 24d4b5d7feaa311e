/*
 * Maps a CreditScreenState into the view state for the credit filter screen. createState hands off
 * to buildViewState, which scans the bank credits to collect the bank, offer and payment-term
 * choices. It then builds the offer rows from the filter type and current selections, and wires
 * callbacks that send events back to the view model. buildOfferItem turns each offer into an
 * adapter row, and buildConditionsText decides whether that row lists extra conditions or shows
 * the approved icon. formatThreshold supplies the amount label.
 */
package credit.filter

import android.content.Context
import android.graphics.drawable.Drawable
import app.ui.state.Loading
import app.ui.state.Success
import credit.filter.LanvaRelView.ViewState.FilterType
import credit.filter.CreditScreenViewModel.CreditScreenEvent
import credit.filter.CreditScreenViewModel.CreditScreenState
import credit.filter.CreditScreenViewModel.CreditScreenState.SelectedBankCredit
import credit.filter.CreditScreenViewModel.CreditScreenState.SelectedOffer
import credit.filter.CreditScreenViewModel.CreditScreenState.SelectedPayments
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.CreditOffer
import ua.lanlefen.domain.models.network.logo

fun createState(
    creditScreenState: CreditScreenState,
    context: Context,
    viewModel: CreditScreenViewModel
): LanvaRelView.ViewState = buildViewState(creditScreenState, context, viewModel)

private fun buildViewState(
    creditScreenState: CreditScreenState,
    context: Context,
    viewModel: CreditScreenViewModel
): LanvaRelView.ViewState {
    // allOffers and payments are sets, so entries that compare equal are kept once; allBanks is a
    // list and gets one entry per matching credit.
    val allOffers = mutableSetOf<SelectedOffer>()
    val allBanks = mutableListOf<SelectedBankCredit>()
    val selectedBankCredit = creditScreenState.selectedBankCredit?.credit
    val selectedOfferId = creditScreenState.selectedOffer?.id
    val payments = mutableSetOf<SelectedPayments>()

    // The pickers are filled from bankCredits, while the offer rows below come from
    // bankCreditsResult, so the two can differ while a load is pending.
    for (credit in creditScreenState.bankCredits) {
        // A bank is offered when no offer is selected or when it carries the selected offer, so
        // choosing an offer narrows the bank picker.
        if (
            credit.products.any { it.id == selectedOfferId } ||
            selectedOfferId == null
        ) {
            allBanks.add(SelectedBankCredit(credit, credit.name))
        }

        for (offer in credit.products) {
            // Offers are collected only from the selected bank, or from every bank when none is
            // selected.
            if (credit == selectedBankCredit || selectedBankCredit == null) {
                allOffers.add(SelectedOffer(offer.id, offer.name))
            }
            // The term is the grace period length when there is one, else the total length; e.g.
            // with no grace period and a total duration of 12, count is 12 and the plural text is
            // built for 12. Terms are gathered from every offer, whatever is selected.
            val gracePeriod = offer.gracePeriod?.duration ?: offer.total.duration

            payments.add(
                SelectedPayments(
                    count = gracePeriod,
                    text = context.resources.getQuantityString(
                        R.plurals.credit_above_permissible_month_count,
                        offer.gracePeriod?.duration ?: offer.total.duration,
                        offer.gracePeriod?.duration ?: offer.total.duration,
                    )
                )
            )
        }
    }

    // Rows are built only from a Success result; otherwise bankCredits is null and orEmpty below
    // yields an empty list.
    val bankCredits = (creditScreenState.bankCreditsResult as? Success)?.value

    val offers =
        when (creditScreenState.filterType) {
            // Under PAYMENTS every offer of every bank becomes a row; the selected payment does
            // not filter rows here and is only passed on when an offer is opened.
            LanvaRelView.ViewState.FilterType.PAYMENTS -> {
                bankCredits?.flatMap { credit ->
                    credit.products.map { offer ->
                        buildOfferItem(
                            context,
                            viewModel,
                            creditScreenState,
                            credit.id,
                            credit.logo(context),
                            offer
                        )
                    }
                }
            }

            LanvaRelView.ViewState.FilterType.CREDIT_OFFER -> when {
                // With both a bank and an offer selected there is at most one row, and none if
                // either is absent from the loaded result.
                selectedBankCredit != null && selectedOfferId != null -> {
                    bankCredits
                        ?.firstOrNull { it.id == selectedBankCredit.id }
                        ?.let { credit ->
                            credit.products
                                .firstOrNull { it.id == selectedOfferId }
                                ?.let { offer ->
                                    listOf(
                                        buildOfferItem(
                                            context,
                                            viewModel,
                                            creditScreenState,
                                            selectedBankCredit.id,
                                            selectedBankCredit.logo(context),
                                            offer
                                        )
                                    )
                                }
                        }
                }

                // With only a bank selected, every product of that bank becomes a row.
                selectedBankCredit != null -> {
                    bankCredits
                        ?.firstOrNull { it.id == selectedBankCredit.id }
                        ?.products?.map { offer ->
                            buildOfferItem(
                                context,
                                viewModel,
                                creditScreenState,
                                selectedBankCredit.id,
                                selectedBankCredit.logo(context),
                                offer
                            )
                        }
                }

                // With only an offer selected, each bank's products matching that id become rows,
                // each with its own bank's logo.
                selectedOfferId != null -> {
                    bankCredits?.flatMap { credit ->
                        credit.products.filter {
                            it.id == selectedOfferId
                        }.map { offer ->
                            buildOfferItem(
                                context,
                                viewModel,
                                creditScreenState,
                                credit.id,
                                credit.logo(context),
                                offer
                            )
                        }
                    }
                }

                else -> emptyList()
            }
        }.orEmpty()

    // The progress bar shows while either request is Loading.
    return LanvaRelView.ViewState(
        progressVisible = creditScreenState.offersResult is Loading || creditScreenState.bankCreditsResult is Loading,
        isPaymentFilterType = creditScreenState.filterType == FilterType.PAYMENTS,
        isCreditOfferFilterType = creditScreenState.filterType == FilterType.CREDIT_OFFER,
        isRenriRoReset = when (creditScreenState.filterType) {
            // Reset is offered only when the active filter type has a selection of its own.
            FilterType.PAYMENTS -> creditScreenState.selectedPayments != null
            FilterType.CREDIT_OFFER -> {
                creditScreenState.selectedBankCredit?.credit != null ||
                    creditScreenState.selectedOffer?.id != null
            }
        },
        offerItems = offers,
        bankLabel = creditScreenState.selectedBankCredit?.credit?.name,
        paymentsLabel = creditScreenState.selectedPayments?.text,
        offerLabelId = creditScreenState.selectedOffer?.id,
        amountThreshold = creditScreenState.amount?.formatThreshold(
            creditScreenState
        ),
        filterType = creditScreenState.filterType,
        onAmountGracePeriods = {
            viewModel.onEvent(
                CreditScreenEvent.GracePeriods(
                    creditScreenState.selectedPayments,
                    payments.sortedBy {
                        // Terms are sorted by count, so the picker lists the shortest first.
                        it.count
                    }
                )
            )
        },
        onBankCredits = {
            viewModel.onEvent(
                CreditScreenEvent.Credit(
                    creditScreenState.selectedBankCredit,
                    allBanks
                )
            )
        },
        onRenriRo = {
            viewModel.onEvent(
                CreditScreenEvent.Products(
                    creditScreenState.selectedOffer,
                    allOffers.toList()
                )
            )
        },
        onCreditReset = {
            viewModel.onEvent(CreditScreenEvent.ClearSelection)
        }
    )
}

// Scaled amount, shown only while it stays below the state's threshold.
private fun Float.formatThreshold(creditScreenState: CreditScreenState, factor: Float = 0.99f): String?  {
    // Example: an amount of 1000 with the default factor gives 990.0, shown as "990" only if the
    // state's threshold exceeds 990; a null threshold counts as 0, so no label is returned.
    val threshold = (this * factor).toInt().toString()
    return threshold.takeIf {
        (creditScreenState.threshold ?: 0f) > this * factor
    }
}

private fun buildOfferItem(
    context: Context,
    viewModel: CreditScreenViewModel,
    creditScreenState: CreditScreenState,
    creditId: String,
    logo: Drawable?,
    offer: CreditOffer,
): CreditOfferAdapter.ViewState {
    // A null description means the offer has no extra conditions; that same null drives both the
    // approved icon and the flag passed to navigate.
    val description = context.buildConditionsText(offer)
    return CreditOfferAdapter.ViewState(
        bankLogoImageView = logo,
        creditOfferName = offer.name,
        creditOfferConditions = description,
        onClickHandler = {
            viewModel.navigate(
                creditId,
                offer,
                description == null,
                creditScreenState.threshold,
                creditScreenState.selectedPayments?.count,
            )
        },
        creditOfferApprovedDrawRes = if (description == null) R.drawable.ic_approved else 0
    )
}

private fun Context.buildConditionsText(offer: CreditOffer): String? {
    val firstPaymentAmount = offer.total.requiredFirstPaymentAmount
    val additionalServicesAmount = offer.total.requiredServicesAmount

    return when {
        // Either amount above zero produces the conditions text with both values, e.g. a first
        // payment of 0 and services of 150 give "0" and "150"; when neither is above zero the
        // result is null.
        firstPaymentAmount > 0 || additionalServicesAmount > 0 -> this.getString(
            R.string.credit_above_permissible_item_conditions,
            firstPaymentAmount.toString(),
            additionalServicesAmount.toString()
        )
        else -> null
    }
}
