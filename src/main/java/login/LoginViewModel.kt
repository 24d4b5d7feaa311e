/*
 * Runs a login screen: credentials, the chosen shop and the sign-in status live in an immutable
 * State that is changed only by copying it inside updateState, while one-shot navigation events go
 * out through SingleEventLiveData. signIn maps the server's offered second factors to a
 * verification Event and sets the status to loading when the subscription starts. Its success and
 * completion callbacks set the status to success and post events, and its error callback sets an
 * error status and logs it. postEvent reports verification screens to analytics before publishing,
 * and every sign-in subscription is held in disposables until onCleared.
 */
package login

import logging.ErrorLogger as Logger
import androidx.lifecycle.LiveData
import io.reactivex.disposables.CompositeDisposable
import app.repository3.AuthService
import app.repository3.UserUseCase
import livedata.SingleEventLiveData
import app.ui.state.StateViewModel as BaseViewModel
import app.ui.state.Result as Resource
import app.paging.Schedulers as SchedulerProvider
import app.analytics.AnalyticsTracker
import pi.EmptyResultException
import ua.lanlefen.domain.models.network.AuthenticationType
import ua.lanlefen.domain.models.network.Shop
import app.validation.FieldType
import app.validation.FieldValidator
import app.validation.ValidationResult
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class LoginViewModel(
    private val authorization: AuthService,
    private val user: UserUseCase,
    private val analytic: AnalyticsTracker,
    private val schedulers: SchedulerProvider,
    initialState: LoginViewModel.State,
) : BaseViewModel<LoginViewModel.State>(schedulers, initialState) {

    @Inject constructor(
        authorization: AuthService,
        user: UserUseCase,
        analytic: AnalyticsTracker,
        schedulers: SchedulerProvider,
        validator: FieldValidator,
    ) : this(
        authorization,
        user,
        analytic,
        schedulers,
        State(
            usernameValidation = State.FieldValidation(
                rule = { username -> validator.validate(username, FieldType.USERNAME, true) },
                value = user.login.removeSuffix("@corp.example")
            ),
            passwordValidation = State.FieldValidation(
                rule = { password -> validator.validate(password, FieldType.PASSWORD, true) },
                value = ""
            ),
            shop = null,
            loginStatus = null
        )
    )

    private val disposables = CompositeDisposable()

    private val errors = SingleEventLiveData<Throwable>()

    private val events = SingleEventLiveData<Event>()

    init {
        // The properties above are already initialized when this runs, so the shop is loaded into
        // the state once, at construction.
        initState()
    }

    private fun trackEvent(event: Event) {
        when (event) {
            is Event.CallVerification -> {
                analytic.trackScreen(AnalyticsTracker.TitledScreen.CallVerificationScreen())
            }
            is Event.MessageVerification -> {
                analytic.trackScreen(AnalyticsTracker.TitledScreen.MessageVerificationScreen())
            }
            else -> {}
        }
    }

    /**
     * Analytics is recorded before observers see the event; only the two verification kinds are
     * tracked, and all other kinds are just published.
     */
    fun postEvent(event: Event) {
        trackEvent(event)
        events.value = event
    }

    fun onCredentialsChanged(username: String, password: String) {
        // copy on FieldValidation replaces only the value, so each field keeps the validation rule
        // it was built with.
        updateState { state ->
            state.copy(
                usernameValidation = state.usernameValidation.copy(value = username),
                passwordValidation = state.passwordValidation.copy(value = password)
            )
        }
    }

    fun signIn(username: String, password: String) {
        analytic.trackScreen(AnalyticsTracker.TitledScreen.LoginScreen())
        authorization.signIn(username, password)
            .map { response ->
                // The second factors the server offers: both open the choice, one opens its
                // screen, and the other one's timer is 0 (at once) when it is offered too.
                val types = response.authenticationTypes.orEmpty()
                // Worked cases: with types [CALL, MESSAGE], a VerificationType is emitted that
                // holds both events, each with a timer of 0. With [MESSAGE] only, the message
                // event is emitted with a null call timer. With null or empty types, the call
                // event is emitted with a null timer.
                val call = Event.CallVerification(
                    sessionId = response.authenticationSessionId.orEmpty(),
                    username = username,
                    phone = response.authenticationPhone.orEmpty(),
                    secondsToMessageVerificationLeft = if (AuthenticationType.MESSAGE in types) 0L else null,
                )
                // It reuses the session id and phone already defaulted to empty strings on the
                // call event.
                val message = Event.MessageVerification(call.sessionId, username, call.phone,
                    if (AuthenticationType.CALL in types) 0L else null)
                when {
                    AuthenticationType.CALL in types && AuthenticationType.MESSAGE in types -> Event.VerificationType(call, message)
                    AuthenticationType.MESSAGE in types -> message
                    else -> call
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                // Loading is set when the subscription starts, before any result arrives on the ui
                // scheduler given by observeOn.
                onSignInStart()
            }
            .subscribe(
                { response ->
                    onSignInResult(response)
                },
                { error ->
                    onSignInError(error)
                },
                {
                    onSignInFinally()
                }
            )
            .addTo(disposables)
    }

    private fun onSignInStart() {
        updateState { state -> state.copy(loginStatus = Resource.loading()) }
    }

    private fun onSignInResult(event: Event?) {
        // Success is written first, so for a null event it is briefly success before being
        // replaced with the logged EmptyResultException.
        updateState { state -> state.copy(loginStatus = Resource.success(Unit)) }
        if (event != null) {
            postEvent(event)
        } else {
            val error = EmptyResultException()
            Logger.log(error)
            updateState { state ->
                state.copy(loginStatus = Resource.error(error))
            }
        }
    }

    private fun onSignInError(error: Throwable) {
        // A missing result is reported as an empty-result error
        val t = if (error is NullPointerException) {
            EmptyResultException()
        } else {
            error
        }
        // The state is updated before logging, so observers see the error even if logging fails.
        updateState { state -> state.copy(loginStatus = Resource.error(t)) }
        Logger.log(t)
    }

    private fun onSignInFinally() {
        // Completed falls into the untracked branch of trackEvent, so it reaches observers without
        // an analytics call.
        updateState { state -> state.copy(loginStatus = Resource.success(Unit)) }
        postEvent(Event.Completed)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops an in-flight sign-in from updating state or posting events after the
        // ViewModel is cleared.
        disposables.dispose()
    }

    data class State(
        val usernameValidation: FieldValidation<String>,
        val passwordValidation: FieldValidation<String>,
        val shop: Shop?,
        val loginStatus: Resource<Unit>?
    ) {

        /**
         * validate runs the stored rule against the current value each time, so the result
         * reflects the latest text passed to onCredentialsChanged.
         */
        data class FieldValidation<T>(val rule: (T) -> ValidationResult, val value: T) {

            fun validate(): ValidationResult {
                return rule(value)
            }

        }

    }

    fun initState() {
        // This is public, and calling it again reads the shop from the user use case once more and
        // replaces only that field.
        updateState { state -> state.copy(shop = user.getShop()) }
    }

    fun getEvents(): LiveData<Event> {
        return events
    }

    fun getErrors(): LiveData<Throwable> {
        return errors
    }

    /**
     * Returns the stored username. It is null only when there is no current state.
     */
    fun getUsername(): String? {
        return currentState()?.usernameValidation?.value
    }

    sealed class Event {

        /**
         * Both actions are carried so the screen can offer the choice and then post whichever
         * event the user picks.
         */
        data class VerificationType(
            val callAction: Event,
            val messageAction: Event,
        ) : Event()

        data class CallVerification(
            val sessionId: String,
            val username: String,
            val phone: String,
            val secondsToMessageVerificationLeft: Long?,
        ) : Event()

        data class MessageVerification(
            val sessionId: String,
            val username: String,
            val phone: String,
            val secondsToCallVerificationLeft: Long?,
        ) : Event()

        object Completed : Event()

        object ShopSelection : Event()

        object Idle : Event()

    }

}
