/*
 * Holds the gift card screen's state, which combines the active basket with the status of the
 * latest search or removal. The init block copies every basket the repository emits into the state
 * store. Both search and removeCard go through subscribeTo, which sets the status to loading and
 * then to success or error. Errors are also sent on a separate flow. Rx subscriptions are kept in
 * disposables until onCleared, and coroutine collection ends with viewModelScope.
 */
package giftcards

import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.ui.state.Result
import app.paging.Schedulers as SchedulerProvider
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.logError
import app.state.ValueDispatcher as ErrorStore
import app.state.StateHolder
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import app.basket2.BasketRepository

class GiftCardsViewModel(
    private val basketUseCase: BasketRepository,
    private val schedulers: SchedulerProvider,
    initialState: State,
) : ViewModel() {

    /**
     * Starts with no request status and no basket, so the screen shows no rows until the live
     * basket emits.
     */
    @Inject constructor(
        basketUseCase: BasketRepository,
        schedulers: SchedulerProvider,
    ) : this(
        basketUseCase,
        schedulers,
        State(
            requestStatus = null,
            basket = null,
        ),
    )

    data class State(
        val requestStatus: Result<Unit>?,
        val basket: BasketCacheEntity?,
    )

    /**
     * Holds only the Rx subscriptions made by subscribeTo; the basket collection runs in
     * viewModelScope instead.
     */
    private val disposables = CompositeDisposable()

    private val stateStore = StateHolder(initialState, viewModelScope)
    private val errorStore = ErrorStore<Throwable>(viewModelScope)

    init {
        // Keep the state's basket in sync with the active basket
        basketUseCase.getActiveBasketLive()
            .asFlow()
            .onEach { basket ->
                stateStore.update { state -> state.copy(basket = basket) }
            }
            .launchIn(viewModelScope)
    }

    val stateFlow: Flow<State>
        get() = stateStore.flow()
    val errorFlow: Flow<Throwable>
        get() = errorStore.getFlow()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun search(query: String) {
        subscribeTo(basketUseCase.searchItems(query))
    }

    fun removeCard(id: String) {
        subscribeTo(basketUseCase.removeItem(id))
    }

    /**
     * Runs the work on the io scheduler and handles results on main. doOnSubscribe marks loading
     * before the work starts. Calls that overlap share one requestStatus, so whichever call
     * finishes last sets it.
     */
    private fun subscribeTo(completable: Completable) {
        completable
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .doOnSubscribe { stateStore.update { state -> state.copy(requestStatus = Result.loading()) } }
            .subscribe(
                {
                    stateStore.update { state -> state.copy(requestStatus = Result.success(Unit)) }
                },
                { error ->
                    stateStore.update { state -> state.copy(requestStatus = Result.error(error)) }
                    error.logError()
                    // Besides keeping the error in state, this sends it to errorFlow collectors.
                    errorStore.dispatch(error)
                }
            )
            .addTo(disposables)
    }
}
