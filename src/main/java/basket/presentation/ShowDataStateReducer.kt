/*
 * Copies the basket state with confirmOrderState set to success holding Unit; every other field
 * stays untouched.
 */
package basket.presentation

import app.ui.state.Result as Resource

object ShowDataStateReducer : (BasketViewModel.BasketState) -> BasketViewModel.BasketState {
    override fun invoke(previousState: BasketViewModel.BasketState): BasketViewModel.BasketState =
        previousState.copy(confirmOrderState = Resource.success(data = Unit))
}
