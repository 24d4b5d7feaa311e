/*
 * Runs three basket requests for the parts payment screen on the io scheduler and handles their
 * results on the main thread. Each request sets its own State field to loading when subscribed,
 * then to success or failure, through stateRelay, which the screen reads via observeState. One-off
 * actions go out through eventsRelay and observeEvents: order sends NumberReceived and cancel
 * sends Completed, while issue only changes state. Every subscription is kept in one
 * CompositeDisposable that is disposed in onCleared.
 */
package ug

import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import timber.log.Timber
import app.basket2.BasketRepository
import app.paging.Result
import app.paging.Schedulers
import app.state.StateTransformer
import app.state.ValueDispatcher
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import kotlinx.coroutines.flow.Flow

class PartsPaymentViewModel(
        private val basketUseCase: BasketRepository,
        private val schedulers: Schedulers,
        initialState: State
) : ViewModel() {

    /**
     * The injected constructor starts with all three statuses null, meaning no request has run
     * yet.
     */
    @Inject constructor(basketUseCase: BasketRepository, schedulers: Schedulers) : this(basketUseCase, schedulers, State(null, null, null))

    /**
     * Both relays are given viewModelScope.
     */
    private val stateRelay = StateTransformer(initialState, viewModelScope)
    private val eventsRelay = ValueDispatcher<PartsPaymentViewModel.PartsPaymentAction>(viewModelScope)

    private val disposables = CompositeDisposable()

    /**
     * The string emitted by getBasketId is what consumeDocNumber receives as the document number.
     */
    fun order() {
        disposables += basketUseCase.getBasketId()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(::consumeOrderLoading)
                .subscribe(::consumeDocNumber, ::consumeOrderError)
    }

    /**
     * Disposing stops running requests, so no callback updates the relays after the view model is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Its success callback takes no value, so only completion or error is handled.
     */
    fun cancel() {
        disposables += basketUseCase.clearBonuses()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(::consumeCancelLoading)
                .subscribe(::onCancelFinished, ::consumeCancelError)
    }

    /**
     * Success sends no event; the screen learns of it only through issueStatus in State.
     */
    fun issue() {
        disposables += basketUseCase.resetBasket()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(::consumeIssueLoading)
                .subscribe(::onIssueFinished, ::consumeIssueError)
    }

    /**
     * doOnSubscribe runs before the upstream work starts, so loading is set before any result can
     * arrive.
     */
    private fun consumeOrderLoading(disposable: Disposable) {
        stateRelay.transform { state -> state.copy(orderStatus = Result.loading()) }
    }

    /**
     * State keeps only success as Unit; the number reaches the screen only through the event.
     */
    private fun consumeDocNumber(docNumber: String) {
        stateRelay.transform { state -> state.copy(orderStatus = Result.success(Unit)) }
        eventsRelay.dispatch(PartsPaymentViewModel.PartsPaymentAction.NumberReceived(docNumber))
    }

    /**
     * The error is stored in state so the screen can show the failure, and it is also logged.
     */
    private fun consumeOrderError(error: Throwable) {
        stateRelay.transform { state -> state.copy(orderStatus = Result.failure(error)) }
        Timber.e(error)
    }

    private fun consumeCancelLoading(disposable: Disposable) {
        stateRelay.transform { state -> state.copy(cancelStatus = Result.loading()) }
    }

    private fun onCancelFinished() {
        stateRelay.transform { state -> state.copy(cancelStatus = Result.success(Unit)) }
        eventsRelay.dispatch(PartsPaymentViewModel.PartsPaymentAction.Completed)
    }

    private fun consumeCancelError(error: Throwable) {
        stateRelay.transform { state -> state.copy(cancelStatus = Result.failure(error)) }
        Timber.e(error)
    }

    private fun consumeIssueLoading(disposable: Disposable) {
        stateRelay.transform { state -> state.copy(issueStatus = Result.loading()) }
    }

    private fun onIssueFinished() {
        stateRelay.transform { state -> state.copy(issueStatus = Result.success(Unit)) }
    }

    private fun consumeIssueError(error: Throwable) {
        stateRelay.transform { state -> state.copy(issueStatus = Result.failure(error)) }
        Timber.e(error)
    }

    fun observeEvents() = eventsRelay.getFlow()

    fun observeState(): Flow<State> = stateRelay.stateFlow

    /**
     * Completed is a single shared instance, while NumberReceived carries the order number.
     */
    sealed class PartsPaymentAction {
        object Completed : PartsPaymentViewModel.PartsPaymentAction()
        class NumberReceived(val number: String) : PartsPaymentViewModel.PartsPaymentAction()
    }

    /**
     * A null status means that request has not been started during this view model's life.
     */
    data class State(
            val issueStatus: Result<Unit>?,
            val cancelStatus: Result<Unit>?,
            val orderStatus: Result<Unit>?
    )
}
