/*
 * Copies the basket state with data set to an error holding the given exception; confirmOrderState
 * and actionState are left untouched.
 */
package basket.presentation

import app.ui.state.Result as Resource

class ShowFailureStateReducer(private val exception: Throwable) : (BasketViewModel.BasketState) -> BasketViewModel.BasketState {
    override fun invoke(previousState: BasketViewModel.BasketState): BasketViewModel.BasketState {
        return previousState.copy(data = Resource.error(exception))
    }

}
