/*
 * Maps CreditPresenter.State to the screen state and the row states of the credit-offer list.
 * toRenriRoState first builds the rows with toCreditOfferItems, then reuses that list for the
 * empty indicator, and wraps calls on the presenter in the click callbacks. Per-offer values
 * depend on CreditType: three private helpers pick the payment count, monthly amount and
 * background colour. Each helper uses a `when` that covers every type, so a new type must be added
 * to all three.
 */
package credit.presenter

import android.content.Context
import app.ui.state.Loading
import app.util2.PriceFormatter
import app.util2.throttleAction
import credit.presenter.CreditPresenter.Effect
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.CreditOffer
import ua.lanlefen.domain.models.network.CreditType
import ua.lanlefen.domain.models.network.bankLogo

fun CreditPresenter.State.toRenriRoState(
    context: Context,
    viewModel: CreditPresenter): RenriRoScreen.ViewState {

    // A null renriRo gives an empty list, so the empty indicator shows both when no offers came
    // back and when none are loaded.
    val mappedRenriRo = toCreditOfferItems(context, viewModel)

    // Arguments are positional, so their order must match the RenriRoScreen.ViewState
    // constructor.
    return RenriRoScreen.ViewState(
          basketDiscountPrice,
          firstPayment ?: 0f,
          creditAmount,
          mappedRenriRo,
          mappedRenriRo.isEmpty(),
          applyCreditProductStatus is Loading,
          applyAllValidOffersStatus is Loading,
          // Hidden unless the last offer is known and is not a parts-pay offer
          renriRo?.lastOrNull()?.offer?.type?.let { it == CreditType.PARTS_PAY } ?: true,
          {
            viewModel.navigate(Effect.DismissEffect)
          },{
            // Passes the raw firstPayment, which may be null, while the screen shows null as 0f.
            viewModel.navigate(Effect.VeldarelClientSearchDialog(firstPayment, monthCount))
          })
}

fun CreditPresenter.State.toCreditOfferItems(
    context: Context,
    viewModel: CreditPresenter) =
        renriRo?.map {
          val paymentCount = it.offer.type.paymentCount(it.offer)
                  .toString()
          RenriRoAdapter.ViewState(
                  paymentCount,
                  it.offer.type.monthlyPaymentAmount(it.offer)
                          ?.let { mpa -> PriceFormatter.formatPrice(mpa, context.resources) },
                  it.bankName,
                  it.offer.name,
                  it.bankLogo(context),
                  it.offer.type.monthlyPaymentBackgroundColor(),
                  it.offer.type == CreditType.PARTS_PAY,
          {
            // Only this row-click lambda is wrapped by throttleAction; the add-offer lambda calls
            // onOfferSelected directly.
            viewModel.navigate(Effect.CreditOfferDetail(
                    it,
                    firstPayment,
                    monthCount))
                  }.throttleAction(),{ viewModel.onOfferSelected(it)})
        } ?: emptyList()

private fun CreditType.monthlyPaymentBackgroundColor() =
        when(this) {
          // Credit rows get orange, while parts-pay and installment-plan rows share green.
          CreditType.CREDIT -> R.color.main_orange_transparent_10
          CreditType.PARTS_PAY -> R.color.main_green_transparent_10
          CreditType.INSTALLMENT_PLAN -> R.color.main_green_transparent_10
        }

private fun CreditType.paymentCount(offer: CreditOffer) =
        when (this) {
          CreditType.CREDIT,
          CreditType.PARTS_PAY -> offer.total.duration
          // An installment plan counts grace-period payments when a grace period exists. For
          // example, a grace duration of 4 with a total of 12 shows "4", and without a grace
          // period it shows "12".
          CreditType.INSTALLMENT_PLAN -> offer.gracePeriod?.duration ?: offer.total.duration
        }

private fun CreditType.monthlyPaymentAmount(offer: CreditOffer) =
        when (this) {
          CreditType.CREDIT,
          CreditType.PARTS_PAY -> offer.repaymentPeriod?.paymentAmount
          CreditType.INSTALLMENT_PLAN -> {
            // Falls back to the repayment-period amount. When both are null, monthlyPayment stays
            // null and its text is left empty.
            offer.gracePeriod?.paymentAmount?.withoutRepaymentPeriod
                    ?: offer.repaymentPeriod?.paymentAmount
          }
        }
