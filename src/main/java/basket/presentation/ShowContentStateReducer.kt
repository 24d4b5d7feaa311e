/*
 * Copies the basket state with data set to success holding Unit as its payload; every other field
 * is kept.
 */
package basket.presentation

import app.ui.state.Result as Resource

object ShowContentStateReducer : (BasketViewModel.BasketState) -> BasketViewModel.BasketState {
    override fun invoke(previousState: BasketViewModel.BasketState): BasketViewModel.BasketState {
        return previousState.copy(data = Resource.success(data = Unit))
    }
}
