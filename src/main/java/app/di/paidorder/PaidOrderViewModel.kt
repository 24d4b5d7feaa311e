/*
 * Drives the paid-order screen by polling a basket's cash check status with RxJava and writing
 * each outcome into a state store and a one-shot effect channel. pollCheckStatus sets the status
 * to loading, then to success or an error, and a posted check also sends a ShowReceipt effect. The
 * UI reads observeState and observeEffects, and setMode changes only the screen type. The poll
 * subscription is kept in a field so onCleared can dispose it.
 */
package app.di.paidorder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.basket2.BasketRepository
import com.fasterxml.jackson.module.kotlin.MissingKotlinParameterException
import app.orders.RaldaRiaRepository as RaldaRiaUseCase
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import logging.ErrorLogger
import app.ui.state.Result
import app.state.StateTransformer
import ua.lanlefen.domain.exception.PaidOrderException
import ua.lanlefen.presentation.paid_order.PaidOrderActivity
import javax.inject.Inject

class PaidOrderViewModel(
    private val raldaRiaUseCase: RaldaRiaUseCase,
    private val basketUseCase: BasketRepository,
    initialState: PaidOrderState = PaidOrderState(type = PaidOrderActivity.Mode.Type.CANCEL, checkStatus = null),
) : ViewModel() {

    /**
     * Injection entry point: it passes the same starting state as the default parameter, CANCEL
     * mode with no check status.
     */
    @Inject constructor(raldaRiaUseCase: RaldaRiaUseCase, basketUseCase: BasketRepository) :
        this(raldaRiaUseCase, basketUseCase, PaidOrderState(type = PaidOrderActivity.Mode.Type.CANCEL, checkStatus = null))

    sealed class PaidOrderEffect {
        class ShowReceipt(val id: String, val date: String?) : PaidOrderEffect()
    }

    data class PaidOrderState(
        val type: PaidOrderActivity.Mode.Type,
        val checkStatus: Result<Unit>?
    )

    /**
     * Holds the running poll so onCleared can stop it when the ViewModel is cleared.
     */
    private var checkSubscription: Disposable? = null
    private val stateStore = StateTransformer(initialState, viewModelScope)
    /**
     * Effects are one-shot events separate from the state, so a receipt request is not replayed
     * when state is collected again.
     */
    private val effects = Channel<PaidOrderEffect>(Channel.UNLIMITED)

    override fun onCleared() {
        super.onCleared()
        checkSubscription?.dispose()
    }

    fun pollCheckStatus(basketId: String) {
        checkSubscription = basketUseCase.fetchCashHereStatus(basketId)
            // Up to 59 retries, 5 s apart, while the response cannot be parsed yet
            .retryWhen { errors: Flowable<Throwable> ->
                errors.take(59).flatMap { error: Throwable ->
                    if (error is MissingKotlinParameterException) {
                        // Only parse failures are retried, each after a 5 s pause; re-emitting the
                        // error is the signal for retryWhen to resubscribe.
                        Flowable.just(error).delay(5000, TimeUnit.MILLISECONDS)
                    } else {
                        // Any other error ends the stream and reaches the error handler below.
                        Flowable.error(error)
                    }
                }
            }
            .delay(5000, TimeUnit.MILLISECONDS)
            .doOnSubscribe { stateStore.transform { it.copy(checkStatus = Result.loading()) } }
            .subscribe({ response ->
                stateStore.transform { it.copy(checkStatus = Result.success(Unit)) }

                // An unposted check overrides the success just set with a PaidOrderException
                // holding the check number and its error message, which the view state shows as
                // the subtitle.
                if (!response.check.posted) {
                    stateStore.transform {
                        it.copy(
                            checkStatus = Result.error(
                                PaidOrderException("Чек ${response.check.number} не проведено.\n${response.check.errorMessage}")
                            )
                        )
                    }
                } else {
                    val checkId = response.check.number
                    val postedAt = response.check.invoiceDate
                    val isCheckAvailable = response.check.postedDetails?.isCheckPdfAvailable
                    // The date is passed only when the PDF flag is exactly true; a false flag or
                    // missing postedDetails gives null, for example a posted check without a PDF
                    // yields ShowReceipt(number, null).
                    val invoiceDate = if (isCheckAvailable == true) postedAt else null
                    // The channel is unlimited, so the effect is kept until a collector
                    // receives it.
                    effects.trySend(PaidOrderEffect.ShowReceipt(checkId, invoiceDate))
                }
            }, { error ->
                stateStore.transform { it.copy(checkStatus = Result.error(error)) }
                // Every failure that ends the poll is logged as well as stored in the state.
                ErrorLogger.log(error)
            })
    }

    fun setMode(mode: PaidOrderActivity.Mode) {
        stateStore.transform { it.copy(type = mode.type) }
    }

    fun observeEffects(): Flow<PaidOrderEffect> = effects.receiveAsFlow()

    fun observeState(): Flow<PaidOrderState> = stateStore.stateFlow
}
