package basket.presentation

import nc.Resource

/**
 * Only actionState changes to the error; data and confirmOrderState keep their values.
 */
class ShowErrorStateReducer(private val error: Throwable) : (BasketViewModel.BasketState) -> BasketViewModel.BasketState {
    override fun invoke(previousState: BasketViewModel.BasketState): BasketViewModel.BasketState {
        return previousState.copy(actionState = Resource.error(error))
    }
}
