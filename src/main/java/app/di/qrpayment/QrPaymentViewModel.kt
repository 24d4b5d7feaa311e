/*
 * Runs a QR payment screen: on creation it requests a QR payment and emits its code, and after an
 * id is set, confirm requests the cash QR and, for results that are not secured, polls the check
 * status. Each request writes loading, data or error into a StateHolder that observeState exposes,
 * while one-off results go out through buffered channels read as flows. All RxJava subscriptions
 * share one CompositeDisposable that onCleared clears. setPendingId must be called before confirm,
 * or confirm does nothing.
 */
package app.di.qrpayment

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.basket2.BasketRepository
import com.fasterxml.jackson.module.kotlin.MissingKotlinParameterException
import app.ui.state.Result
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import app.paging.Schedulers as SchedulerProvider
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import logging.ErrorLogger
import app.state.StateHolder
import ua.lanlefen.domain.models.network.CashHereResponse
import ua.lanlefen.domain.models.network.CashHereStatusResponse
import ua.lanlefen.domain.models.network.isSecured

/**
 * The primary constructor takes any starting State; the injected constructor at the end supplies
 * an empty one.
 */
class QrPaymentViewModel(
    private val basketUseCase: BasketRepository,
    private val schedulers: SchedulerProvider,
    initialState: State,
) : ViewModel() {
    /**
     * Each Result field is null until its request subscribes, then holds loading, then data or
     * error.
     */
    data class State(
        val qrCode: String,
        val createQrStatus: Result<Unit>?,
        val finishStatus: Result<CashHereResponse>?,
        val checkStatus: Result<Unit>?,
        val error: String?,
        val errorCheck: String?
    )

    private val disposables = CompositeDisposable()
    /**
     * State updates are tied to viewModelScope, the scope that is cancelled when the ViewModel is
     * cleared.
     */
    private val state = StateHolder(initialState, viewModelScope)

    /**
     * trySend never suspends; events sent before anyone collects are buffered, and once the buffer
     * is full trySend fails and the event is lost. receiveAsFlow hands each event to only one
     * collector.
     */
    private val finishStatusEvents: Channel<CashHereStatusResponse> = Channel(Channel.BUFFERED)
    private val qrCodeEvents: Channel<String> = Channel(Channel.BUFFERED)
    private val basketClearedEvents: Channel<Unit> = Channel(Channel.BUFFERED)

    init {
        /**
         * The QR request starts as soon as the ViewModel is constructed.
         */
        createQr()
    }

    private fun createQr() {
        disposables.add(
            basketUseCase.getQrPayment()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe { state.update { currentState -> currentState.copy(createQrStatus = Result.loading()) } }
                .subscribe(
                    { r ->
                        state.update { currentState -> currentState.copy(createQrStatus = Result.data(Unit)) }
                        // The code is sent as an event only; State.qrCode is never updated in this
                        // class.
                        qrCodeEvents.trySend(r.qrCode)
                    },
                    { e ->
                        state.update { currentState -> currentState.copy(createQrStatus = Result.error(e)) }
                        // On failure createQrStatus becomes an error and no QR code event is sent.
                        ErrorLogger.log(e)
                    }
                )
        )
    }

    /**
     * Only MissingKotlinParameterException leads to a retry. take(59) caps this at 59 retries, so
     * polling can run for about 59 × 5 s = 295 s after the first call.
     */
    private fun checkStatus(qrCode: String) {
        disposables.add(
            basketUseCase.getCashHereStatus(qrCode)
                .subscribeOn(schedulers.io())
                // Polls again every 5 s while the status response comes back incomplete, up to 59 times
                .retryWhen { errors ->
                    errors.take(59).flatMap { e ->
                        if (e is MissingKotlinParameterException) {
                            // Emitting the error after 5000 ms makes retryWhen resubscribe to the
                            // status request.
                            Flowable.just(e).delay(5000, TimeUnit.MILLISECONDS)
                        } else {
                            // Any other error ends the retries and reaches the error handler
                            // below.
                            Flowable.error(e)
                        }
                    }
                }
                .delay(5000, TimeUnit.MILLISECONDS)
                .observeOn(schedulers.mainThread())
                .doOnSubscribe { state.update { currentState -> currentState.copy(checkStatus = Result.loading()) } }
                .subscribe(
                    { r ->
                        when (r.check.posted) {
                            // A posted check marks checkStatus as data, which makes isApproved
                            // true, and forwards the full response to finish observers.
                            true -> {
                                state.update { currentState -> currentState.copy(checkStatus = Result.data(Unit)) }
                                finishStatusEvents.trySend(r)
                            }
                            // An unposted check is stored as an error with a bare
                            // RuntimeException, together with the check's own message and number.
                            false -> {
                                state.update { currentState ->
                                    currentState.copy(
                                        checkStatus = Result.error(RuntimeException()),
                                        error = r.check.errorMessage,
                                        errorCheck = r.check.number
                                    )
                                }
                            }
                        }
                    },
                    { e ->
                        state.update { currentState -> currentState.copy(checkStatus = Result.error(e)) }
                        ErrorLogger.log(e)
                    }
                )
        )
    }

    /**
     * Stays null until setPendingId is called; confirm returns early while it is null.
     */
    private var pendingId: Int? = null

    fun setPendingId(id: Int) {
        pendingId = id
    }

    fun confirm() {
        val id = pendingId ?: return
        // An empty code is emitted before the request starts.
        qrCodeEvents.trySend("")
        disposables.add(
            basketUseCase.getCashHereQr(id)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe { state.update { currentState -> currentState.copy(finishStatus = Result.loading()) } }
                .subscribe(
                    { (qrCode, finish) ->
                        state.update { currentState -> currentState.copy(finishStatus = Result.data(finish)) }
                        // Secured results end with finishStatus alone; only unsecured ones go on
                        // to status polling.
                        if(!finish.isSecured){
                            checkStatus(qrCode)
                        }
                    },
                    { e ->
                        state.update { currentState -> currentState.copy(finishStatus = Result.error(e)) }
                        ErrorLogger.log(e)
                    }
                )
        )
    }

    /**
     * On success only an event is emitted. Failures are logged and leave State unchanged.
     */
    fun removeCurrent() {
        disposables.add(
            basketUseCase.clearActiveBasket()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(
                    { basketClearedEvents.trySend(Unit) },
                    { e -> ErrorLogger.log(e) }
                )
        )
    }

    fun observeBasketCleared(): Flow<Unit> = basketClearedEvents.receiveAsFlow()

    /** True once the payment's check is posted. */
    val isApproved: Boolean
        get() = state.value.checkStatus is app.ui.state.Success<*>

    fun observeState(): Flow<State> = state.flow()

    fun observeFinishStatus(): Flow<CashHereStatusResponse> = finishStatusEvents.receiveAsFlow()

    fun observeQrCode(): Flow<String> = qrCodeEvents.receiveAsFlow()

    override fun onCleared() {
        // Disposing here also stops any status polling or retry delay that is still pending.
        disposables.clear()
        super.onCleared()
    }

    /**
     * The injected path starts with an empty qrCode and all other fields null.
     */
    @Inject constructor(
        basketUseCase: BasketRepository,
        schedulers: SchedulerProvider
    ) : this(
        basketUseCase = basketUseCase,
        schedulers = schedulers,
        initialState = State("", null, null, null, null, null)
    )
}
