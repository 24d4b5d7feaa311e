/*
 * Copies the basket state with confirmOrderState set to loading; ConfirmCreditHandler applies it
 * through updateUi after its optional analytics log.
 */
package basket.presentation

import app.ui.state.Result as Resource

object ShowLoadingStateReducer : (BasketViewModel.BasketState) -> BasketViewModel.BasketState {
    override fun invoke(previousState: BasketViewModel.BasketState): BasketViewModel.BasketState {
        return previousState.copy(confirmOrderState = Resource.loading())
    }

}
