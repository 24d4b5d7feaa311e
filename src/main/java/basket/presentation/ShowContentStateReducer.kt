package basket.presentation

import nc.Resource

/**
 * Marks data as loaded with Unit, so success carries no payload.
 */
object ShowContentStateReducer : (BasketViewModel.BasketState) -> BasketViewModel.BasketState {
    override fun invoke(previousState: BasketViewModel.BasketState): BasketViewModel.BasketState {
        return previousState.copy(data = Resource.success(data = Unit))
    }
}
