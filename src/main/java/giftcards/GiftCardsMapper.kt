/*
 * Turns the view model's state into the activity's view state. The progress indicator shows while
 * the request status is Loading. Each gift card in the basket becomes a row whose remove action
 * calls back into the view model with that card's id. A null basket or card list gives no rows.
 */
package giftcards

import android.content.Context
import app.ui.state.Loading as LoadingState
import app.ui.extensions.formatShortMoney
import ua.lanlefen.digitalassistant.presentation.screens.giftCards.GiftCardsActivity

fun GiftCardsViewModel.State.mapState(
    context: Context,
    viewModel: GiftCardsViewModel,
): GiftCardsActivity.ViewState {
    fun buildState(): GiftCardsActivity.ViewState {
        val isLoading = requestStatus is LoadingState<*>
        val cards = basket?.giftCards?.cards.orEmpty()
        val items = mutableListOf<GiftCardsAdapter.ItemViewState>()
        // Each lambda captures its own card, so tapping a row removes exactly that card.
        cards.forEach { card ->
            val cardItem = GiftCardsAdapter.ItemViewState(
                id = card.id,
                amount = card.balance.formatShortMoney(context),
                onRemoveClick = { viewModel.removeCard(card.id) },
            )
            items.add(cardItem)
        }

        return GiftCardsActivity.ViewState(
            isProgressVisible = isLoading,
            cards = items,
        )
    }

    return buildState()
}
