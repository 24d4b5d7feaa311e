/*
 * Copies the basket state with confirmOrderState set to an error carrying the Throwable given at
 * construction; other fields are kept.
 */
package basket.presentation

import app.ui.state.Result as Resource

class ShowErrorMessageReducer(private val error: Throwable) : (BasketViewModel.BasketState) -> BasketViewModel.BasketState {
    override fun invoke(previousState: BasketViewModel.BasketState): BasketViewModel.BasketState {
        return previousState.copy(confirmOrderState = Resource.error(error))
    }
}
