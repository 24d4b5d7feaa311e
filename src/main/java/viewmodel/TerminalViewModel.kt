/*
 * load saves the cashbox id and shows Progress. It then fetches the cashbox QR and uses the id
 * from that response to read the payment status. A posted check clears the status and emits a
 * navigation event. An unposted check shows NotPosted with its number. Any error is logged and
 * shows NotPaid. retry calls load again with the saved id, and dismiss emits a cancel event.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.basket2.BasketRepository
import app.paging.Schedulers
import app.state.StateHolder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import logging.ErrorLogger
import ua.lanlefen.domain.models.network.CashHereStatusResponse

/**
 * Payment of the basket on the card terminal of a cash register: the payment is completed for the
 * cash register, then its check is read. An unpaid payment can be retried or dismissed; a check
 * that is not posted shows its number.
 */
class TerminalViewModel @Inject constructor(
    private val schedulers: Schedulers,
    private val basketUseCase: BasketRepository,
) : ViewModel() {

    data class State(val status: Status?) {
        sealed class Status {
            object Progress : Status()
            object NotPaid : Status()
            data class NotPosted(val checkNumber: String) : Status()
        }
    }

    private val stateHolder = StateHolder(State(null), viewModelScope)
    /**
     * A conflated channel keeps only the latest value, so an event that has not been collected yet
     * is replaced by a newer one.
     */
    private val cancelChannel = Channel<Unit>(Channel.CONFLATED)
    private val navigationChannel = Channel<CashHereStatusResponse>(Channel.CONFLATED)
    private val disposables = CompositeDisposable()
    private var cashboxId: Int? = null

    val state: Flow<State> get() = stateHolder.flow
    /**
     * receiveAsFlow hands each value to only one collector.
     */
    val cancelEvents: Flow<Unit> get() = cancelChannel.receiveAsFlow()
    val navigationEvents: Flow<CashHereStatusResponse> get() = navigationChannel.receiveAsFlow()

    fun load(cashboxId: Int) {
        this.cashboxId = cashboxId
        stateHolder.update { copy(status = State.Status.Progress) }
        // Only the first component of the QR response is used, as the id for the status request.
        basketUseCase.getCashHereQr(cashboxId)
            .flatMap { (id, _) -> basketUseCase.getCashHereStatus(id) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ response ->
                if (response.check.posted) {
                    // The status is cleared before navigating, so the screen shows neither
                    // progress nor an error.
                    stateHolder.update { copy(status = null) }
                    navigationChannel.trySend(response)
                } else {
                    stateHolder.update { copy(status = State.Status.NotPosted(response.check.number)) }
                }
            }, { error ->
                ErrorLogger.log(error)
                stateHolder.update { copy(status = State.Status.NotPaid) }
            })
            .addTo(disposables)
    }

    fun retry() {
        // Before the first load the id is null, and retry does nothing.
        cashboxId?.let { load(it) }
    }

    fun dismiss() {
        cancelChannel.trySend(Unit)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the subscriptions stops results that arrive after clearing from touching the
        // state.
        disposables.dispose()
    }
}
