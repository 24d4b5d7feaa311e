package app.di.qrpayment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.basket2.BasketRepository
import com.fasterxml.jackson.module.kotlin.MissingKotlinParameterException
import core.Result
import core.SchedulerProvider
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import logging.ErrorLogger
import store.StateHolder
import ua.lanlefen.domain.models.network.CashHereResponse
import ua.lanlefen.domain.models.network.CashHereStatusResponse
import ua.lanlefen.domain.models.network.isSecured

class QrPaymentViewModel(
    private val basketUseCase: BasketRepository,
    private val schedulers: SchedulerProvider,
    initialState: State,
) : ViewModel() {
    /**
     * A null Result means that request has not started yet. error and errorCheck are filled only
     * when a check comes back not posted.
     */
    data class State(
        val qrCode: String,
        val createQrStatus: Result<Unit>?,
        val finishStatus: Result<CashHereResponse>?,
        val checkStatus: Result<Unit>?,
        val error: String?,
        val errorCheck: String?
    )

    private val disposables = c8.b_2()
    private val state = StateHolder(initialState, viewModelScope)

    private val finishStatusEvents: y9.d_2<CashHereStatusResponse> = y9.g_2.c(0, null, null, 7, null)
    private val qrCodeEvents: y9.d_2<String> = y9.g_2.c(0, null, null, 7, null)
    private val basketClearedEvents: y9.d_2<Unit> = y9.g_2.c(0, null, null, 7, null)

    init {
        /**
         * QR creation starts once, as soon as the ViewModel is built.
         */
        createQr()
    }

    private fun createQr() {
        y8.a_2.b(
            disposables,
            basketUseCase.qrPayment
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe { state.update { currentState -> currentState.copy(createQrStatus = Result.loading()) } }
                .subscribe(
                    { r ->
                        state.update { currentState -> currentState.copy(createQrStatus = Result.data(Unit)) }
                        qrCodeEvents.h(r.qrCode)
                    },
                    { e ->
                        state.update { currentState -> currentState.copy(createQrStatus = Result.error(e)) }
                        // Failures are stored in state and also logged.
                        ErrorLogger.log(e)
                    }
                )
        )
    }

    private fun checkStatus(qrCode: String) {
        y8.a_2.b(
            disposables,
            basketUseCase.cashHereStatus(qrCode)
                // Polls again every 5 s while the status response comes back incomplete, up to 59 times
                .retryWhen { errors ->
                    errors.take(59).flatMap { e ->
                        if (e is MissingKotlinParameterException) {
                            // Only an incomplete status response, where a required Kotlin field
                            // was missing while parsing, triggers another request, 5 s later.
                            // After the 59th such failure the handler stream completes, so the
                            // chain ends without reaching either subscribe callback.
                            Flowable.just(e).delay(5000, TimeUnit.MILLISECONDS)
                        } else {
                            // Any other error stops polling at once and reaches the error callback
                            // below.
                            Flowable.error(e)
                        }
                    }
                }
                .delay(5000, TimeUnit.MILLISECONDS)
                .doOnSubscribe { state.update { currentState -> currentState.copy(checkStatus = Result.loading()) } }
                .subscribe(
                    { r ->
                        when (r.check.posted) {
                            // Only a posted check marks the status done and passes the whole
                            // response to finishStatusEvents.
                            true -> {
                                state.update { currentState -> currentState.copy(checkStatus = Result.data(Unit)) }
                                finishStatusEvents.h(r)
                            }
                            // A check that is not posted is stored as an error. The
                            // RuntimeException has no message, so the text to show comes from
                            // errorMessage and number.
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

    private var pendingId: Int? = null

    fun setPendingId(id: Int) {
        pendingId = id
    }

    fun confirm() {
        // confirm does nothing until setPendingId has been called.
        val id = pendingId ?: return
        qrCodeEvents.h("")
        y8.a_2.b(
            disposables,
            basketUseCase.getCashHereQr(id)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe { state.update { currentState -> currentState.copy(finishStatus = Result.loading()) } }
                .subscribe(
                    { (qrCode, finish) ->
                        state.update { currentState -> currentState.copy(finishStatus = Result.data(finish)) }
                        // The status is polled only for results that are not secured; a secured
                        // result ends at finishStatus.
                        if(!finish.isSecured()){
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

    fun removeCurrent() {
        y8.a_2.b(
            disposables,
            basketUseCase.removeCurrent()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe { basketClearedEvents.h(Unit) }
        )
    }

    fun observeBasketCleared(): z9.c_2<Unit> = z9.e_2.b(basketClearedEvents)

    fun observeState(): z9.c_2<State> = state.flow()

    fun observeFinishStatus(): z9.c_2<CashHereStatusResponse> = z9.e_2.b(finishStatusEvents)

    fun observeQrCode(): z9.c_2<String> = z9.e_2.b(qrCodeEvents)

    /**
     * Starts with an empty QR code and every status null.
     */
    constructor(
        basketUseCase: BasketRepository,
        schedulers: SchedulerProvider
    ) : this(
        basketUseCase = basketUseCase,
        schedulers = schedulers,
        initialState = State("", null, null, null, null, null)
    )
}
