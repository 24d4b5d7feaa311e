/*
 * Drives a code-verification screen by keeping an immutable State that each step replaces through
 * updateState, and by sending one-shot navigation events and errors to observers. screenData must
 * be set first, because its setter stores the screen data, fills in the phone number and
 * call-option flags, creates the timers and sends the first message request. confirmCode and
 * makeVerificationMessage then subscribe on the io scheduler and deliver results on the main
 * thread. All subscriptions go into one CompositeDisposable, which onCleared disposes before it
 * cancels both timers.
 */
package verification2

import app.analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import app.repository3.AuthService as AuthUseCase
import livedata.SingleEventLiveData
import logging.ErrorLogger as Logger
import app.gesture.DelayedAction as TimerHandler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import app.paging.Schedulers
import app.ui.state.Result
import app.ui.state.StateViewModel
import ua.lanlefen.domain.exception.WrongVerificationCodeException
import ua.lanlefen.domain.models.PhoneNumber

class VerificationViewModel(
    private val authorizationUseCase: AuthUseCase,
    private val schedulers: Schedulers,
    private val analytic: AnalyticsTracker,
    initialState: VerificationViewModel.State
) : StateViewModel<VerificationViewModel.State>(
    schedulers,
    initialState
) {

    /**
     * Starts with no request statuses, an empty code, no phone number and every flag false, so
     * both buttons stay disabled until the screen data and user input arrive.
     */
    @Inject constructor(
        authorizationUseCase: AuthUseCase,
        schedulers: Schedulers,
        analytic: AnalyticsTracker
    ) : this(
        authorizationUseCase,
        schedulers,
        analytic,
        State(null, null, false, "", false, false, null, false, false)
    )

    /**
     * Each value is delivered to observers once, so a screen that is recreated does not run the
     * same navigation or show the same error again.
     */
    private val events = SingleEventLiveData<ViewEvent>()
    private val errors = SingleEventLiveData<Throwable>()
    private val disposables = CompositeDisposable()

    private lateinit var repeatMessageHandler: TimerHandler
    private var callTimeoutHandler: TimerHandler? = null

    private lateinit var _screenData: MessageVerificationFragment.Data

    fun confirmCode(confirmCode: String) {
        analytic.track(AnalyticsTracker.Event.ConfirmSms())

        val codeRequest = authorizationUseCase
            .checkAuthenticationWithCode(_screenData.sessionId, confirmCode, _screenData.username)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe { updateState { it.copy(confirmCodeStatus = Result.loading()) } }
            .subscribe({
                updateState { it.copy(confirmCodeStatus = Result.success(Unit)) }
                postEvent(ViewEvent.ConfirmCodeSentEvent)
            }, { error ->
                val wrongCode = error is WrongVerificationCodeException
                updateState { it.copy(confirmCodeStatus = Result.error(error), isWrongVerificationCodeException = wrongCode) }
                if (!wrongCode)
                    reportError(error)
            })
        codeRequest.addTo(disposables)
    }

    /**
     * The screenData setter passes true for the automatic first send, so only a send the user asks
     * for is tracked as SendSmsAgain.
     */
    fun makeVerificationMessage(firstTime: Boolean = false) {
        if (!firstTime)
            analytic.track(AnalyticsTracker.Event.SendSmsAgain())

        val messageRequest = authorizationUseCase
            .closeSession(_screenData.sessionId)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe { updateState { it.copy(messageStatus = Result.loading()) } }
            .subscribe({
                // A successful send disables resending until the 60000 ms timer re-enables it, and
                // getMillisToRepeatMessageLeft reports the time that remains.
                updateState { it.copy(messageStatus = Result.success(Unit), repeatMessageEnabled = false) }
                repeatMessageHandler.start()
            }, { error ->
                updateState { it.copy(messageStatus = Result.error(error), repeatMessageEnabled = true) }
                reportError(error)
            })
        messageRequest.addTo(disposables)
    }

    private fun trackEvent(event: ViewEvent) {
        if (event is ViewEvent.CallVerificationEvent)
            analytic.track(AnalyticsTracker.Event.GetCallFromSms())
    }

    fun postEvent(event: ViewEvent) {
        trackEvent(event)
        events.value = event
    }

    fun onCodeChanged(code: String) {
        // Only an exact length counts: "123" and "12345" leave confirm disabled, and "1234"
        // enables it.
        val codeEnabled = code.length == 4
        updateState { it.copy(confirmCodeEnabled = codeEnabled, confirmCode = code, isWrongVerificationCodeException = false) }
    }

    var screenData: MessageVerificationFragment.Data
        get() = _screenData
        set(data) {
        _screenData = data
        // If millisToCallVerificationLeft is null, the call option is hidden. If it is 0L, the
        // option is shown and enabled. If it is 30000, the option is shown disabled, and the timer
        // on the next line enables it after 30000 ms.
        updateState { it.copy(phoneNumber = PhoneNumber(_screenData.phoneNumber), callVerificationVisible = data.millisToCallVerificationLeft != null, callVerificationEnabled = data.millisToCallVerificationLeft == 0L) }
        if (data.millisToCallVerificationLeft != null)
            callTimeoutHandler = TimerHandler({ updateState { it.copy(callVerificationEnabled = true) } }, data.millisToCallVerificationLeft!!).also { it.start() }
        // Resending the message becomes available again after a minute
        repeatMessageHandler = TimerHandler({ updateState { it.copy(repeatMessageEnabled = true) } }, 60000)
        // Each assignment of screenData sends another request and creates new timers.
        makeVerificationMessage(true)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing first stops pending request callbacks from updating state after the ViewModel
        // is cleared.
        disposables.dispose()
        repeatMessageHandler.cancel()
        callTimeoutHandler?.cancel()
    }

    fun getEvents(): LiveData<ViewEvent> = events

    fun getErrors(): LiveData<Throwable> = errors

    /**
     * Reads the lateinit timer, so screenData must already be set.
     */
    fun getMillisToRepeatMessageLeft() = repeatMessageHandler.getRemainingMillis()

    private fun reportError(e: Throwable) {
        Logger.error(e)
        // Setting value requires the main thread, and every caller here runs there through the
        // observeOn(mainThread) callbacks.
        errors.value = e
    }

    private companion object {}

    data class State(
        val messageStatus: Result<Unit>?,
        val confirmCodeStatus: Result<Unit>?,
        val confirmCodeEnabled: Boolean,
        val confirmCode: String,
        val isWrongVerificationCodeException: Boolean,
        val repeatMessageEnabled: Boolean,
        val phoneNumber: PhoneNumber?,
        val callVerificationVisible: Boolean,
        val callVerificationEnabled: Boolean
    )

    sealed class ViewEvent {
        object BackEvent : ViewEvent()
        object ConfirmCodeSentEvent : ViewEvent()
        data class CallVerificationEvent(
            val sessionId: String,
            val username: String,
            val phoneNumber: String,
            val millisToMessageLeft: Long
        ) : ViewEvent()
    }
}
