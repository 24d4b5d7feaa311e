/*
 * Runs a phone-call verification screen: once given its arguments, it asks the auth service for a
 * call through closeSession, then polls checkAuthentication until the call is confirmed. Progress
 * goes into an immutable State, while one-shot effects and errors go out through single-event
 * LiveData. setScreenData must run first, since it sets the lateinit screen data and repeat-call
 * timer that every later call reads. Two DelayedAction timers unlock repeat calls and message
 * verification. onCleared disposes the shared CompositeDisposable and cancels both timers.
 */
package authorization.verification

import androidx.lifecycle.LiveData
import app.gesture.DelayedAction
import app.repository3.AuthService
import app.analytics.AnalyticsTracker
import authorization.verification.CallVerificationFragment.Data as CallVerificationArgs
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import livedata.SingleEventLiveData
import app.ui.state.StateViewModel as BaseViewModel
import app.ui.state.Result as Resource
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.domain.models.PhoneNumber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import logging.ErrorLogger as Logger

class CallVerificationViewModel(
    private val authorizationUseCase: AuthService,
    private val analytic: AnalyticsTracker,
    private val schedulers: SchedulerProvider,
    initialState: CallVerificationViewModel.State
) :
    BaseViewModel<CallVerificationViewModel.State>(schedulers, initialState) {

    /**
     * The injected constructor starts with no statuses, no phone number and every flag false.
     */
    @Inject constructor(
        authorizationUseCase: AuthService,
        analytic: AnalyticsTracker,
        schedulers: SchedulerProvider
    ) : this(
        authorizationUseCase,
        analytic,
        schedulers,
        State(
            null,
            null,
            false,
            null,
            messageVerificationVisible = false,
            messageVerificationEnabled = false
        )
    )

    private val _effects = SingleEventLiveData<Effect>()
    private val _errors = SingleEventLiveData<Throwable>()
    private val disposables = CompositeDisposable()
    private lateinit var repeatCallHandler: DelayedAction
    private var callTimeoutHandler: DelayedAction? = null
    val effects: LiveData<Effect> get() = _effects
    val errors: LiveData<Throwable> get() = _errors

    /**
     * Reading this before setScreenData throws, because repeatCallHandler is still uninitialized.
     */
    val repeatCallLeft get() = repeatCallHandler.getRemainingMillis()
    private lateinit var _screenData: CallVerificationArgs
    val screenData: CallVerificationArgs get() = _screenData

    fun setScreenData(data: CallVerificationArgs) {
        _screenData = data
        // Message verification is shown only when a delay is supplied; a null delay also leaves
        // callTimeoutHandler null, so the option is never enabled.
        updateState { it.copy(phoneNumber = PhoneNumber(data.phoneNumber), messageVerificationVisible = data.millisToMessageVerificationLeft != null) }

        callTimeoutHandler = data.millisToMessageVerificationLeft
            ?.let { DelayedAction({ updateState { state -> state.copy(messageVerificationEnabled = true) } }, it) }
        callTimeoutHandler?.start()
        // Only created here; it is started after each successful call request, so repeat calls
        // unlock 60 seconds later.
        repeatCallHandler = DelayedAction({ updateState { it.copy(repeatCallEnabled = true) } }, 60_000)

        // Passing isRetry = false tracks the screen analytics event for this automatic first call;
        // calls with the default argument skip it.
        makeVerificationCall(isRetry = false)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        repeatCallHandler.cancel()
        callTimeoutHandler?.cancel()
    }

    fun makeVerificationCall(isRetry: Boolean = true) {
        if (!isRetry) analytic.track(AnalyticsTracker.TitledScreen.CallVerificationScreen())
        val disposable = authorizationUseCase.closeSession(_screenData.sessionId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { updateState { state -> state.copy(callStatus = Resource.loading()) } }
            .subscribe(
                {
                    // Repeat is disabled before the timer restarts, so the button stays off until
                    // the DelayedAction fires again.
                    updateState { it.copy(repeatCallEnabled = false) }
                    repeatCallHandler.start()
                    checkVerificationStatus()
                },
                { error ->
                    updateState { it.copy(callStatus = Resource.error(error)) }
                    error.forward()
                }
            )
        disposable.addTo(disposables)
    }

    private fun checkVerificationStatus() {
        val sessionId = _screenData.sessionId
        val username = _screenData.username
        // Each failed check is retried after 10000 / 25 = 400 ms, at most 25 times. The timeout
        // sits below the retries and limits the whole sequence to 10000 ms. Since 25 waits of 400
        // ms alone fill that budget, a TimeoutException can win and is then forwarded.
        val disposable = authorizationUseCase.checkAuthentication(sessionId, username)
            .toSingleDefault(Unit)
            // once the attempts run out the Single fails with NoSuchElementException
            .retryWhen { errors -> errors.take(25).delay(10000L / 25, TimeUnit.MILLISECONDS) }
            .timeout(10000, TimeUnit.MILLISECONDS)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { updateState { state -> state.copy(checkCallStatus = Resource.loading()) } }
            .subscribe(
                {
                    updateState { state -> state.copy(checkCallStatus = Resource.success(Unit)) }
                    // State is updated before the effect is emitted, so observers reacting to the
                    // effect see the success status.
                    emitEffect(Effect.VerificationSucceeded)
                },
                { error ->
                    updateState { it.copy(checkCallStatus = Resource.error(error)) }
                    // Exhausted retries show only in checkCallStatus; they are neither logged nor
                    // pushed to errors.
                    if (error !is NoSuchElementException) error.forward()
                }
            )
        disposable.addTo(disposables)
    }

    /**
     * The effect is tracked first, then set with setValue, which LiveData requires on the main
     * thread.
     */
    fun emitEffect(to: Effect) {
        trackEffect(to)
        _effects.value = to
    }

    /**
     * Only MessageVerification maps to an analytics screen; VerificationSucceeded and
     * VerificationReset are emitted untracked.
     */
    private fun trackEffect(toEmit: Effect) {
        val screen = when (toEmit) {
            is Effect.MessageVerification -> AnalyticsTracker.TitledScreen.MessageVerificationScreen()
            else -> null
        }
        if (screen != null) analytic.track(screen)
    }

    /**
     * Logs the error, then publishes it with setValue, which is why callers run on the ui
     * scheduler.
     */
    private fun Throwable.forward() {
        Logger.log(this)
        _errors.value = this
    }

    /**
     * callStatus follows the call request and checkCallStatus the polling; null means that step
     * has not started.
     */
    data class State(
        val callStatus: Resource<Unit>?,
        val checkCallStatus: Resource<Unit>?,
        val repeatCallEnabled: Boolean,
        val phoneNumber: PhoneNumber?,
        val messageVerificationVisible: Boolean,
        val messageVerificationEnabled: Boolean
    )

    sealed class Effect {
        data class MessageVerification(
            val sessionId: String,
            val username: String,
            val phoneNumber: String,
            val millisToCallLeft: Long
        ) : Effect()

        object VerificationSucceeded : Effect()
        object VerificationReset : Effect()
    }

    private companion object
}
