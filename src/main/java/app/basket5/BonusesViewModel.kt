/*
 * Drives a screen that confirms spending bonuses either by an IVR call or by a one-time code, and
 * exposes progress as a ViewState flow plus two one-shot Int event streams. On creation it
 * subscribes to the basket to fill in the client's phone number. confirmByIvr and confirmByOtp
 * first register the method with the repository. For IVR, a success goes straight on to applying
 * the bonus amount, while for OTP the screen must later call checkOtp with the entered code. Both
 * apply calls send whatever countdownSeconds holds at that moment.
 */
package app.basket5

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.basket2.BasketRepository
import app.paging.Schedulers as SchedulerProvider
import app.state.StateHolder
import app.ui.state.Result as Resource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.exception.WrongVerificationCodeException
import ua.lanlefen.domain.models.network.BonusesConfirmationMethod

class BonusesViewModel(
        private val basketUseCase: BasketRepository,
        private val schedulers: SchedulerProvider,
        initialState: ViewState
): ViewModel() {

    /**
     * Used by injection and starts with every ViewState field null; the primary constructor
     * accepts any starting state.
     */
    @Inject constructor(basketUseCase: BasketRepository, schedulers: SchedulerProvider) :
            this(basketUseCase, schedulers, ViewState(null, null, null, null))

    /**
     * Holds only the one in-flight confirmation or apply request; sendConfirmation, checkIvr and
     * checkOtp each clear it before adding their own, so a new request cancels the previous one.
     */
    private val disposables = CompositeDisposable()

    /**
     * Kept separate so the basket subscription from init survives those clears and ends only in
     * onCleared.
     */
    private val basketDisposables = CompositeDisposable()

    private val _state = StateHolder(
            initialState = initialState,
            scope = viewModelScope
    )

    val state: Flow<ViewState>
        get() = _state.flow

    /**
     * Both channels use the default rendezvous capacity, so trySend delivers only when a collector
     * is already waiting, and otherwise the value is dropped rather than queued; timerResets
     * receives -1 after each successful apply.
     */
    private val _timerResets = Channel<Int>()

    val timerResets: Flow<Int>
        get() = _timerResets.receiveAsFlow()

    private val _errorMessages = Channel<Int>()

    val errorMessages: Flow<Int>
        get() = _errorMessages.receiveAsFlow()

    init {
        // Each basket emission replaces clientPhoneNumber, which is null when the client, its
        // phone number or the value is null; an error is only logged and ends the subscription.
        basketDisposables += basketUseCase.getBasket()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainScheduler())
                .subscribe(
                        { entity -> _state.reduce { copy(clientPhoneNumber = entity.client?.phoneNumber?.value) } },
                        { Timber.e(it) }
                )
    }

    private fun sendConfirmation(method: BonusesConfirmationMethod) {
        // Clearing cancels whatever request is running; the active-basket fetch from init is
        // kept apart. clear() keeps the container usable, unlike dispose() in onCleared.
        disposables.clear()

        disposables += basketUseCase.setBonusesConfirmationMethod(method)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainScheduler())
                .doOnSubscribe {
                    // Runs on subscription, so loading and the chosen method appear before any
                    // network result.
                    _state.reduce { copy(confirmationStatus = Resource.loading(), selectedMethod = method) }
                }
                .subscribe(
                        {
                            _state.reduce { copy(confirmationStatus = Resource.success(Unit)) }
                            // The IVR apply step starts at once, while the OTP step waits for
                            // checkOtp.
                            if (method == BonusesConfirmationMethod.IVR) {
                                checkIvr()
                            }
                        },
                        { error ->
                            _state.reduce { copy(confirmationStatus = Resource.error(error)) }
                            Timber.e(error)
                        }
                )
    }

    /**
     * Set only through updateCountdownSeconds and read when checkIvr or checkOtp builds its
     * request; it stays 0 until the first update.
     */
    private var countdownSeconds: Float = 0F

    private fun checkIvr() {
        // Called from the confirmation's success callback, so the request cleared here has already
        // finished.
        disposables.clear()

        // Each failure resubscribes one second later, and timeout comes after retryWhen, so its
        // five seconds bound all attempts together. For example, with failures returning at once,
        // calls go out at about 0, 1, 2, 3 and 4 s before the timeout error arrives.
        disposables += basketUseCase.applyBonusAmount(countdownSeconds)
                .retryWhen { errors -> errors.delay(1, TimeUnit.SECONDS) }
                .timeout(5, TimeUnit.SECONDS)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainScheduler())
                .doOnSubscribe { _state.reduce { copy(applyStatus = Resource.loading()) } }
                .subscribe(
                        {
                            _state.reduce { copy(applyStatus = Resource.success(Unit)) }
                            _timerResets.trySend(-1)
                        },
                        { error ->
                            _state.reduce { copy(applyStatus = Resource.error(error)) }
                            Timber.e(error)
                            // Every IVR failure, including the timeout, maps to the same generic
                            // message.
                            _errorMessages.trySend(R.string.backend_default_error)
                        }
                )
    }

    fun checkOtp(code: String) {
        disposables.clear()

        disposables += basketUseCase.applyDiscount(countdownSeconds, code)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainScheduler())
                .doOnSubscribe { _state.reduce { copy(applyStatus = Resource.loading()) } }
                .subscribe(
                        {
                            _state.reduce { copy(applyStatus = Resource.success(Unit)) }
                            _timerResets.trySend(-1)
                        },
                        { error ->
                            _state.reduce { copy(applyStatus = Resource.error(error)) }
                            Timber.e(error)
                            // A WrongVerificationCodeException gets its own message; any other
                            // error falls back to the generic text.
                            _errorMessages.trySend(
                                    if (error is WrongVerificationCodeException) {
                                        R.string.bonuses_wrong_code
                                    } else {
                                        R.string.backend_default_error
                                    }
                            )
                        }
                )
    }

    fun confirmByIvr() {
        sendConfirmation(BonusesConfirmationMethod.IVR)
    }

    fun confirmByOtp() {
        sendConfirmation(BonusesConfirmationMethod.OTP)
    }

    /**
     * Only stores the value and restarts nothing, so a change affects the next checkIvr or
     * checkOtp call.
     */
    fun updateCountdownSeconds(seconds: Float) {
        countdownSeconds = seconds
    }

    /**
     * Unlike clear(), dispose() also makes both containers dispose anything added to them later.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        basketDisposables.dispose()
    }

    /**
     * Each Resource field stays null until its step first runs; selectedMethod keeps the latest
     * method sent, even if that request failed.
     */
    data class ViewState(
            val confirmationStatus: Resource<Unit>?,
            val applyStatus: Resource<Unit>?,
            val selectedMethod: BonusesConfirmationMethod?,
            val clientPhoneNumber: String?
    )
}
