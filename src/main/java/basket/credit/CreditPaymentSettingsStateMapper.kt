/*
 * Builds the credit payment settings screen state from the view model's State. The term comes from
 * the first offer of the initial fetch. Only offers whose type is in viewModel.creditTypes are
 * kept. Effect emissions are wrapped into click handlers. The view model is passed in so the
 * handlers can emit its effects and the filter can read creditTypes; the result is what
 * CreditPaymentSettingsView.render applies.
 */
package basket.credit

import android.content.Context
import app.ui.state.Loading
import app.ui.state.Success
import app.util2.throttleAction
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.BankCredit

fun toViewState(
  state: CreditProductsViewModel.State,
  viewModel: CreditProductsViewModel,
  context: Context
): CreditPaymentSettingsView.ViewState {
  // Term is the duration of the first offer across all banks, or 0 when the initial fetch has not
  // succeeded or has no offers; e.g. durations [12, 24] give 12.
  val term = (state.initialFetchCreditsResult as? Success<List<BankCredit>>)?.value?.let {
    it.flatMap { credit -> credit.products.map { offer -> offer.total.duration } }
      .firstOrNull()
  } ?: 0
  // A bank whose offers all fall outside creditTypes is dropped entirely; a non-success result
  // gives an empty list, which disables Next.
  val bankCredits = (state.fetchCreditsResult as? Success<List<BankCredit>>)?.value.orEmpty().mapNotNull {
    val filteredProducts = it.products.filter { viewModel.creditTypes.contains(it.type) }
    if (filteredProducts.isNotEmpty()) it.copy(products = filteredProducts) else null
  }
  val title = if (state.isPartsPay) {
    context.getString(R.string.credit_payment_settings_title_parts_pay)
  } else {
    context.getString(R.string.credit_payment_settings_title)
  }
  val nextEnabled = bankCredits.isNotEmpty()
  // The spinner shows while either fetch is loading.
  val progressVisible = state.fetchCreditsResult is Loading || state.initialFetchCreditsResult is Loading
  val nextClickHandler = {
    viewModel.emitEffect(
      CreditProductsViewModel.Effect.CreditProducts(
        bankCredits,
        state.selectedFirstPayment,
        state.monthCount
      )
    )
  }.throttleAction()
  // Null when there is no discounted basket price, so the field text is left untouched.
  val firstPayment = state.basketDiscountPrice?.let {
    formatFirstPayment(it, state)
  }
  val backClickHandler = {
    viewModel.emitEffect(CreditProductsViewModel.Effect.Reset)
  }
  return CreditPaymentSettingsView.ViewState(
    title = title,
    isNextEnabled = nextEnabled,
    progressIsVisible = progressVisible,
    maxProgress = term.toFloat(),
    tickCount = term + 1,
    firstPayment = firstPayment,
    nextClickHandler = nextClickHandler,
    backClickHandler = backClickHandler,
  )
}

/**
 * Returns the capped first payment as an integer string only when the selected payment exceeds
 * paymentPercent of the price; e.g. price 1000 gives cap 990, so a selection of 995 yields "990",
 * while 900 or a null selection yields null. toInt truncates toward zero.
 */
private fun formatFirstPayment(
  basketDiscountPrice: Float,
  viewState: CreditProductsViewModel.State,
  paymentPercent: Float = 0.99f
): String? {
  val initialFirstPayment = basketDiscountPrice * paymentPercent
  val formattedInitialFirstPayment = initialFirstPayment.toInt().toString()
  return if ((viewState.selectedFirstPayment ?: 0.0f) > initialFirstPayment) formattedInitialFirstPayment else null
}
