/*
 * Copies the basket state with data set to loading; every other field is kept as it was.
 */
package basket.presentation

import app.ui.state.Result as Resource

object ResetStateReducer : (BasketViewModel.BasketState) -> BasketViewModel.BasketState {
    override fun invoke(previousState: BasketViewModel.BasketState): BasketViewModel.BasketState =
        previousState.copy(data = Resource.loading())
}
