/*
 * Turns a BasketViewModel.State into the holder's ViewState. It reads bank and product from the
 * optional credit, formats the first payment and derives the two visibility flags. It also binds
 * the button lambdas to the view model: the first sends EXIT and the second removes the credit
 * offer.
 */
package basket2

import android.content.Context
import app.util2.PriceFormatter
import app.ui.state.Loading
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.logo

object CreditAboveStateMapper {

    fun toViewState(
        state: BasketViewModel.State,
        context: Context,
        viewModel: BasketViewModel
    ): CreditAbovePermissibleChangeViewHolder.ViewState = with(state) {
        val logo = credit?.bank?.logo(context)
        val bankName = credit?.bank?.name
        val creditName = credit?.product?.name

        val firstPayment = credit?.firstPayment?.let {
            PriceFormatter.formatOrNull(price = it)
        }

        // This string is built even when firstPayment is null. The text is then hidden, because
        // its visibility depends only on credit.firstPayment.
        val firstPaymentFormatted =
            context.getString(R.string.label_money_short_format, firstPayment)

        // The spinner shows and the buttons hide only while credit-offer removal is Loading.
        val progressIsVisible = removingCreditOfferStatus is Loading<*>

        val firstPaymentIsVisible = credit?.firstPayment != null

        CreditAbovePermissibleChangeViewHolder.ViewState(
            bankLogo = logo,
            bankName = bankName,
            creditName = creditName,
            firstPayment = firstPaymentFormatted,
            progressIsVisible = progressIsVisible,
            firstPaymentIsVisible = firstPaymentIsVisible,
            onUnderstandablyButtonClick = {
                viewModel.sendEvent(BasketViewModel.Event.EXIT)
            },
            onChangeButtonClick = {
                viewModel.removeCreditOffer()
            }
        )
    }
}
