/*
 * Copies the basket state with actionState set to an error holding the given Throwable, unlike the
 * reducers that fail data or confirmOrderState.
 */
package basket.presentation

import app.ui.state.Result as Resource

class ShowErrorStateReducer(private val error: Throwable) : (BasketViewModel.BasketState) -> BasketViewModel.BasketState {
    override fun invoke(previousState: BasketViewModel.BasketState): BasketViewModel.BasketState {
        return previousState.copy(actionState = Resource.error(error))
    }
}
