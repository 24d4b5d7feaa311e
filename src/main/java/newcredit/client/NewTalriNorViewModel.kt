/*
 * Keeps the state of a client form for a new or an existing client and turns the user's actions
 * into state changes and one-off effects. Each change is a State transformer pushed into a
 * subject; a scan folds it onto the previous State and publishes the result to a LiveData on the
 * main scheduler, and each view binds through bindViewState with its own mapping. setMode must run
 * before an ApplyClick, because the apply step reads the mode it stores. On apply, the current
 * State becomes a Client, and the stored mode decides whether a verification code is requested
 * first or an effect is emitted at once.
 */
package newcredit.client

import io.reactivex.subjects.UnicastSubject
import app.analytics.AnalyticsTracker
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.ui.extensions.formatDate
import app.ui.extensions.parseDate
import io.reactivex.disposables.CompositeDisposable
import livedata.SingleEventLiveData
import logging.ErrorLogger
import talrinor.TalriNorView.TalriNorAction
import talrinor.TalriNorView.TalriNorAction.FieldChanged
import relay.ReplayRelay
import app.ui.state.Result as Resource
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.digitalassistant.presentation.screens.newTalriNor.NewTalriNorActivity.Mode
import ua.lanlefen.digitalassistant.presentation.screens.newTalriNor.NewTalriNorActivity.Mode.ChangeClient
import ua.lanlefen.digitalassistant.presentation.screens.newTalriNor.NewTalriNorActivity.Mode.NewClient
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity
import ua.lanlefen.domain.models.network.ClientUpdateInfoRequest.IdentificationNumberValidationType
import ua.lanlefen.domain.models.network.MiteDorCodeResponse
import app.domain.client.ClientRepository
import app.validation.FieldType
import app.validation.ValidationResult
import app.validation.FieldValidator
import app.validation.ValidResult as ValidField
import java.util.Date
import javax.inject.Inject

/**
 * The primary constructor takes the starting State directly; the injected constructor below builds
 * the default one.
 */
class NewTalriNorViewModel(
    private val schedulers: SchedulerProvider,
    private val clientUseCase: ClientRepository,
    private val analytic: AnalyticsTracker,
    initialState: State,
) : ViewModel() {

    /**
     * Default state: every text field starts empty and is checked by the validator for its own
     * FieldType with the flag true, the identification type starts as STANDARD with a rule that
     * always returns ValidField, and isRefreshingEditingFields starts true.
     */
    @Inject constructor(
        schedulers: SchedulerProvider,
        clientUseCase: ClientRepository,
        validator: FieldValidator,
        analytic: AnalyticsTracker
    ) : this(schedulers, clientUseCase, analytic, State(
        sendVerificationCodeStatus = null,
        clientId = ClientEntity.Id(""),
        lastName = State.Validation(rule = { validator.validate(it, FieldType.NAME, true) }, value = ""),
        firstName = State.Validation(rule = { validator.validate(it, FieldType.NAME, true) }, value = ""),
        middleName = State.Validation(rule = { validator.validate(it, FieldType.NAME, true) }, value = ""),
        phoneNumber = State.Validation(
            rule = { validator.validate(it, FieldType.PHONE_NUMBER, true) },
            value = ""
        ),
        identificationNumber = State.Validation(
            rule = { validator.validate(it, FieldType.IDENTIFICATION_NUMBER, true) },
            value = ""
        ),
        identificationValidationType = State.Validation(
            rule = { ValidField },
            value = IdentificationNumberValidationType.STANDARD
        ),
        birthDateText = null,
        isRefreshingEditingFields = true,
    ))

    /**
     * Set only by setMode and read by applyScreenMode; an ApplyClick before setMode fails when
     * this is read.
     */
    private lateinit var screenMode: Mode
    private val disposables = CompositeDisposable()
    /**
     * Its only subscriber is the scan in init, so every transformer from postState reaches that
     * one reducer in the order it was posted.
     */
    private val stateInput = UnicastSubject.create<(State) -> State>()
    /**
     * Holds the latest reduced State, the single source that bindViewState and toClient read.
     */
    private val viewState = MediatorLiveData<State>()
    private val effectSubject = ReplayRelay<Effect>()
    private val errorSubject = SingleEventLiveData<Throwable>()
    val errors: LiveData<Throwable> get() = errorSubject
    val effects: LiveData<Effect> get() = effectSubject.asLiveData()

    init {
        // Set synchronously so the state can be read and observed before any transformer is
        // reduced.
        viewState.value = initialState
        // Example: two FieldChanged LastName actions with the same text produce equal States,
        // because copy keeps the same rule lambdas, so distinctUntilChanged drops the second. An
        // error ends this stream after it is logged, and later postState calls then change
        // nothing.
        stateInput
            .scan(initialState) { viewState, transformer -> transformer(viewState) }
            .distinctUntilChanged()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(
                { viewState.value = it },
                { ErrorLogger.log(it) }
            )
            .also { disposables.add(it) }
        // The connection goes into disposables so onCleared releases it together with the other
        // subscriptions.
        disposables.add(effectSubject.connect())
    }

    override fun onCleared() {
        super.onCleared()
        // Also disposes any pending verification code request and every pipeline made by
        // bindViewState.
        disposables.dispose()
    }

    fun dispatch(action: TalriNorAction) {
        when (action) {
            is TalriNorAction.BackClick -> postEffect(Effect.Reset)
            is TalriNorAction.ApplyClick -> {
                analytic.track(AnalyticsTracker.Event.NewTalriNorConfirm())
                // Nothing is applied while the state is null; the reduced Client is passed on to
                // the mode-specific step.
                viewState.value?.toClient()?.also(this::applyScreenMode)
            }
            is TalriNorAction.FieldChanged -> {
                postState(action.field.stateTransform())
            }
        }
    }

    fun setMode(mode: Mode) {
        screenMode = mode
        when (mode) {
            is NewClient -> {
                // Example: phone "380501234567" becomes "501234567" and a null phone becomes "";
                // toClient adds the "380" prefix back.
                postState {
                    this.copy(
                        phoneNumber = this.phoneNumber.copy(
                            value = mode.phone.takeIf { x -> x != null }
                                ?.removePrefix("380")
                                .orEmpty()
                        ),
                        identificationNumber = this.identificationNumber.copy(
                            value = mode.itn.orEmpty()
                        ),
                        isRefreshingEditingFields = true,
                    )
                }
            }
            is ChangeClient -> {
                // Missing name parts and a missing identification number become "", a missing
                // validation type falls back to STANDARD, and a birth date of 5 March 1990 becomes
                // "05031990".
                val client = mode.data
                postState {
                    this.copy(
                        clientId = client.id,
                        lastName = this.lastName.copy(value = client.name?.last.orEmpty()),
                        firstName = this.firstName.copy(value = client.name?.first.orEmpty()),
                        middleName = this.middleName.copy(value = client.name?.middle.orEmpty()),
                        phoneNumber = this.phoneNumber.copy(value = client.phoneNumber.value.removePrefix("380")),
                        identificationNumber = this.identificationNumber.copy(
                            value = client.identification?.number.orEmpty()
                        ),
                        identificationValidationType = this.identificationValidationType.copy(
                            value = client.identification?.validationType ?: IdentificationNumberValidationType.STANDARD
                        ),
                        birthDateText = client.birthDate?.formatDate("ddMMyyyy"),
                        isRefreshingEditingFields = true,
                    )
                }
            }
        }
    }

    /**
     * Each call builds its own pipeline: every State change is sent through a new subject, mapped
     * by transform on the io scheduler and delivered back on the main scheduler to renderer, which
     * LiveData calls only while lifecycleOwner is active. Calling this several times makes several
     * independent pipelines.
     */
    fun <ViewState> bindViewState(
        lifecycleOwner: LifecycleOwner,
        renderer: (ViewState) -> Unit,
        transform: (State) -> ViewState
    ) {
        val liveViewState = MediatorLiveData<ViewState>()
        val viewStates = UnicastSubject.create<State>()
        viewStates.map(transform)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({ liveViewState.value = it }, { ErrorLogger.logError(it) })
            .also(disposables::add)
        // Feeds every viewState change into this binding's subject.
        liveViewState.addSource(viewState) { viewStates.onNext(it) }
        liveViewState.observe(lifecycleOwner) { renderer(it) }
    }

    private fun postState(transformer: State.() -> State) = stateInput.onNext(transformer)
    private fun postEffect(effect: Effect) = effectSubject.accept(effect)

    // Edits of a single field stop refreshing the editing fields; the birth date edit leaves that flag as is
    private fun FieldChanged.FieldValue.stateTransform(): State.() -> State {
        // Returns a transformer instead of a new State, so the scan applies it to the latest State
        // and edits of different fields do not overwrite each other. A birth date edit with ""
        // stores null.
        return when (this) {
            is FieldChanged.FieldValue.LastName -> {
                { copy(lastName = lastName.copy(value = value), isRefreshingEditingFields = false) }
            }
            is FieldChanged.FieldValue.FirstName -> {
                { copy(firstName = firstName.copy(value = value), isRefreshingEditingFields = false) }
            }
            is FieldChanged.FieldValue.MiddleName -> {
                { copy(middleName = middleName.copy(value = value), isRefreshingEditingFields = false) }
            }
            is FieldChanged.FieldValue.PhoneNumber -> {
                { copy(phoneNumber = phoneNumber.copy(value = value), isRefreshingEditingFields = false) }
            }
            is FieldChanged.FieldValue.IdentificationNumber -> {
                {
                    copy(
                        identificationNumber = identificationNumber.copy(value = value),
                        isRefreshingEditingFields = false
                    )
                }
            }
            is FieldChanged.FieldValue.IdentificationValidation -> {
                {
                    copy(
                        identificationValidationType = identificationValidationType.copy(value = value),
                        isRefreshingEditingFields = false
                    )
                }
            }
            is FieldChanged.FieldValue.BirthDate -> {
                { copy(birthDateText = value.takeIf(String::isNotEmpty)) }
            }
        }
    }

    /**
     * For a new client the phone must first be verified over the network; for an existing client
     * the agreement effect is emitted at once, without a request.
     */
    private fun applyScreenMode(client: Client) {
        when (val mode = screenMode) {
            is NewClient -> {
                // sendVerificationCodeStatus goes from loading on subscribe to success or error,
                // so the view can follow the request through State.
                clientUseCase.requestVerificationCode(client.phoneNumber)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.main())
                    .doOnSubscribe { postState { copy(sendVerificationCodeStatus = Resource.loading()) } }
                    .subscribe(
                        { response ->
                            postState { copy(sendVerificationCodeStatus = Resource.success(response)) }
                            // The verification id comes from the response, and the mode's
                            // removeCreditData is passed on as isVeldarel.
                            postEffect(Effect.PersonalDataAgreementNewClient(response.id, client, mode.removeCreditData))
                        },
                        { e ->
                            postState { copy(sendVerificationCodeStatus = Resource.error(e)) }
                            ErrorLogger.log(e)
                            // Also posted to errors, so observers of that LiveData get the failure
                            // as well as the error status in State.
                            errorSubject.value = e
                        }
                    )
                    .also(disposables::add)
            }
            is ChangeClient -> {
                // Carries the mode's payment values unchanged; either of them may be null.
                postEffect(
                    Effect.PersonalDataAgreementExistingClient(
                        client,
                        mode.removeCreditData,
                        mode.firstPayment,
                        mode.monthCount,
                    )
                )
            }
        }
    }

    /**
     * Uses the raw field values; example: birthDateText "05031990" parses to 5 March 1990 and
     * phone "501234567" becomes "380501234567", while a null birthDateText gives a null birth
     * date.
     */
    private fun State.toClient(): Client {
        val clientBirthDate = birthDateText?.parseDate("ddMMyyyy")
        val clientPhoneNumber = PhoneNumber("380${this.phoneNumber.value}")
        val clientIdentification = ClientEntity.Identification(
            number = identificationNumber.value,
            validationType = identificationValidationType.value,
        )
        val clientName = ClientEntity.Name(
            first = firstName.value,
            last = lastName.value,
            middle = middleName.value,
        )
        // Built as not favourite, with createDate set to the current time and no email or
        // card.
        return Client(
            id = clientId,
            phoneNumber = clientPhoneNumber,
            isFavorite = false,
            createDate = Date(),
            birthDate = clientBirthDate,
            email = null,
            name = clientName,
            card = null,
            identification = clientIdentification,
        )
    }

    /**
     * Immutable snapshot compared by value in the reducer. isRefreshingEditingFields is true after
     * the default state and after setMode, and false after any field edit except the birth date.
     */
    data class State(
        val sendVerificationCodeStatus: Resource<MiteDorCodeResponse>?,
        val clientId: ClientEntity.Id,
        val lastName: Validation<String>,
        val firstName: Validation<String>,
        val middleName: Validation<String>,
        val phoneNumber: Validation<String>,
        val identificationNumber: Validation<String>,
        val identificationValidationType: Validation<IdentificationNumberValidationType>,
        val birthDateText: String?,
        val isRefreshingEditingFields: Boolean,
    ) {

        /**
         * Pairs a field value with its rule; copy keeps the rule, and validate runs it on the
         * current value only when called.
         */
        data class Validation<T>(val rule: (T) -> ValidationResult, val value: T) {
            fun validate(): ValidationResult = rule(value)
        }
    }

    /**
     * One-off outcomes sent to the view through effects: Reset on BackClick, and an agreement
     * effect on ApplyClick.
     */
    sealed class Effect {
        object Reset : Effect()
        data class PersonalDataAgreementNewClient(
            val verificationId: String,
            val client: Client,
            val isVeldarel: Boolean,
        ) : Effect()

        data class PersonalDataAgreementExistingClient(
            val client: Client,
            val isVeldarel: Boolean,
            val firstPayment: Float?,
            val monthCount: Int?,
        ) : Effect()
    }
}
