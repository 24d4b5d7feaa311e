/*
 * Holds the editable form state for an installation service request and turns it back into a
 * request when the user finishes. Every change is a StateTransformation pushed into
 * operationSubject, and init folds them with scan into a single State. Each distinct result is
 * published on the main scheduler into stateLiveData. UI actions and picker results only dispatch
 * transformations or post one-off effects and error message ids, and never set state directly.
 * observeViewState lets a screen derive its own view state from each State, and onCleared disposes
 * every subscription.
 */
package installation.service.detail

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.installation.form.InstallationServiceDetailView.Action as InstallationServicesAction
import app.installation.form.InstallationServiceDetailView.Action.Done
import app.installation.form.InstallationServiceDetailView.Action.FieldChanged
import app.installation.form.InstallationServiceDetailView.Action.FieldChanged.Field.Apartment as ApartmentChange
import app.installation.form.InstallationServiceDetailView.Action.FieldChanged.Field.Block as BlockChange
import app.installation.form.InstallationServiceDetailView.Action.FieldChanged.Field.DoorCode as DoorCodeChange
import app.installation.form.InstallationServiceDetailView.Action.FieldChanged.Field.FirstName as FirstNameChange
import app.installation.form.InstallationServiceDetailView.Action.FieldChanged.Field.Floor as FloorChange
import app.installation.form.InstallationServiceDetailView.Action.FieldChanged.Field.House as HouseChange
import app.installation.form.InstallationServiceDetailView.Action.FieldChanged.Field.LastName as LastNameChange
import app.installation.form.InstallationServiceDetailView.Action.FieldChanged.Field.Lift as LiftChange
import app.installation.form.InstallationServiceDetailView.Action.FieldChanged.Field.MiddleName as MiddleNameChange
import app.installation.form.InstallationServiceDetailView.Action.FieldChanged.Field.Phone as PhoneChange
import app.installation.form.InstallationServiceDetailView.Action.FieldChanged.Field.SecondaryPhone as SecondaryPhoneChange
import app.installation.form.InstallationServiceDetailView.Action.NavigateBack
import app.installation.form.InstallationServiceDetailView.Action.SelectArea
import app.installation.form.InstallationServiceDetailView.Action.SelectCity
import app.installation.form.InstallationServiceDetailView.Action.SelectStreet
import livedata.SingleEventLiveData
import app.paging.Schedulers as SchedulerProvider
import app.validation.FieldType
import app.validation.ValidationResult
import app.validation.FieldValidator
import app.validation.Invalid as InvalidField
import app.validation.ErrorType as InvalidReason
import app.validation.ValidResult as ValidField
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.rxkotlin.plusAssign
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.AreaCityId
import ua.lanlefen.domain.models.AreaId
import ua.lanlefen.domain.models.StreetId
import ua.lanlefen.domain.models.network.Area
import ua.lanlefen.domain.models.network.AreaCity
import ua.lanlefen.domain.models.network.InstallationServicesAddressCity
import ua.lanlefen.domain.models.network.InstallationServicesAddressHouse
import ua.lanlefen.domain.models.network.InstallationServicesAddressState
import ua.lanlefen.domain.models.network.InstallationServicesAddressStreet
import ua.lanlefen.domain.models.network.InstallationServicesAddress
import ua.lanlefen.domain.models.network.InstallationServicesItem
import ua.lanlefen.domain.models.network.InstallationServicesRecipient
import ua.lanlefen.domain.models.network.InstallationServicesRecipientName
import ua.lanlefen.domain.models.network.InstallationServicesRequest
import ua.lanlefen.domain.models.network.Street

/**
 * A PublishSubject replays nothing, so the scan in init subscribes to it in the constructor,
 * before any transformation can be dispatched.
 */
internal typealias OperationSubject = PublishSubject<StateTransformation>
/**
 * A pure function from the old State to the new State. Each change is built with data class copy,
 * so untouched fields keep their values and their rules.
 */
internal typealias StateTransformation = (InstallationServicesViewModel.State) -> InstallationServicesViewModel.State

/**
 * The primary constructor takes the starting State directly, while the injected secondary
 * constructor builds the default one.
 */
internal class InstallationServicesViewModel(
    private val schedulers: SchedulerProvider,
    initialState: State
) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Built around disposables, so disposing lifecycleDisposables in onCleared also disposes the
     * per-view subscriptions that observeViewState adds to disposables.
     */
    private val lifecycleDisposables = CompositeDisposable(disposables)

    /**
     * The single entry point for state changes: dispatch pushes into it, and the scan in init
     * consumes the transformations in the order they arrive.
     */
    private val operationSubject: OperationSubject = PublishSubject.create()
    /**
     * Holds the latest reduced State. handleAction reads its value for Done and for the city and
     * street pickers, and observeViewState uses it as a source.
     */
    private val stateLiveData = MediatorLiveData<State>()

    /**
     * Navigation and result effects for the screen, exposed only as read-only LiveData through
     * getEffects.
     */
    private val effects = SingleEventLiveData<Effect>()
    /**
     * String resource ids for the error messages shown when a city or street picker is requested
     * before its parent is chosen.
     */
    private val errorMessageIds = SingleEventLiveData<Int>()

    /**
     * Builds the default form. Area, city and street start null, text fields start empty, the lift
     * flag is false, there are no services, and the refresh flag starts true. Each field is paired
     * with its rule: house, phone, secondary phone, last and first name are required, while
     * apartment, floor, block, door code and middle name are optional.
     */
    @Inject internal constructor(
        schedulers: SchedulerProvider,
        validator: FieldValidator
    ) : this(
        schedulers,
        State(
            area = State.Validation(
                rule = AreaValidation,
                value = null
            ),
            city = State.Validation(
                rule = CityValidation,
                value = null
            ),
            street = State.Validation(
                rule = StreetValidation,
                value = null
            ),
            house = State.Validation(
                rule = { validator.validate(it, FieldType.HOUSE_NUMBER, isRequired = true) },
                value = ""
            ),
            apartment = State.Validation(
                rule = { validator.validate(it, FieldType.FLAT_NUMBER, isRequired = false) },
                value = ""
            ),
            floor = State.Validation(
                rule = { validator.validate(it, FieldType.FLOOR, isRequired = false) },
                value = ""
            ),
            block = State.Validation(
                rule = { validator.validate(it, FieldType.HOUSING, isRequired = false) },
                value = ""
            ),
            doorCode = State.Validation(
                rule = { validator.validate(it, FieldType.DOOR_CODE, isRequired = false) },
                value = ""
            ),
            phone = State.Validation(
                rule = { validator.validate(it, FieldType.PHONE_NUMBER, isRequired = true) },
                value = ""
            ),
            secondaryPhone = State.Validation(
                rule = { validator.validate(it, FieldType.PHONE_NUMBER, isRequired = true) },
                value = ""
            ),
            lastName = State.Validation(
                rule = { validator.validate(it, FieldType.NAME, isRequired = true) },
                value = ""
            ),
            firstName = State.Validation(
                rule = { validator.validate(it, FieldType.NAME, isRequired = true) },
                value = ""
            ),
            middleName = State.Validation(
                rule = { validator.validate(it, FieldType.NAME, isRequired = false) },
                value = ""
            ),
            hasLift = State.Validation(
                rule = LiftValidation,
                value = false
            ),
            services = null,
            isRefreshingEditingFields = true
        )
    )

    /**
     * Seeding stateLiveData here means readers get a State at once, before the scan below delivers
     * anything.
     */
    init {
        // Set up reactive stream
        stateLiveData.value = initialState
        // scan emits initialState first and then applies each transformation to the previous
        // result. distinctUntilChanged drops any State equal to the last one under data class
        // equality, which works because copy keeps the same rule lambda instances. For example,
        // once isRefreshingEditingFields is false, typing the same house number again yields an
        // equal State, so nothing is emitted.
        val stateObservable = operationSubject
            .scan(initialState, StateReducer)
            .distinctUntilChanged()
            .observeOn(schedulers.main())
        // setValue must run on the main thread, which the observeOn above provides. Errors in the
        // pipeline go to ErrorReporter.
        stateObservable
            .subscribe(stateLiveData::setValue, ErrorReporter)
            .let { lifecycleDisposables.add(it) }
    }

    /**
     * Disposes the state pipeline and, through the nesting of disposables, every observeViewState
     * subscription.
     */
    override fun onCleared() {
        lifecycleDisposables.dispose()
        super.onCleared()
    }

    fun getEffects(): LiveData<Effect> = effects
    fun getErrorMessageIds(): LiveData<Int> = errorMessageIds

    /**
     * Replaces every field from the request in one transformation, keeping each field's rule.
     * Missing parts of the request become null picks, empty strings or false. The leading 380 is
     * stripped from both phones, so "380501234567" becomes "501234567", and
     * buildInstallationRequest adds it back. A numeric floor becomes its decimal text. The refresh
     * flag is set to true, unlike user edits, which set it to false.
     */
    fun prefillFromRequest(data: InstallationServicesRequest) {
        dispatch {
            it.copy(
                area = it.area.copy(
                    value = data.address?.state?.let { state ->
                        State.Area(AreaId(state.id), state.name)
                    }
                ),
                city = it.city.copy(
                    value = data.address?.city?.let { city ->
                        State.City(AreaCityId(city.id), city.name)
                    }
                ),
                street = it.street.copy(
                    value = data.address?.street?.let { street ->
                        State.Street(StreetId(street.id), street.name)
                    }
                ),
                house = it.house.copy(value = data.address?.house?.number ?: ""),
                apartment = it.apartment.copy(value = data.address?.house?.apartment ?: ""),
                floor = it.floor.copy(value = data.address?.house?.floor?.toString() ?: ""),
                block = it.block.copy(value = data.address?.house?.housing ?: ""),
                doorCode = it.doorCode.copy(value = data.address?.house?.doorCode ?: ""),
                hasLift = it.hasLift.copy(value = data.address?.house?.lift ?: false),
                phone = it.phone.copy(value = data.recipient?.phone?.removePrefix("380") ?: ""),
                secondaryPhone = it.secondaryPhone.copy(value = data.recipient?.secondaryPhone?.removePrefix("380") ?: ""),
                lastName = it.lastName.copy(value = data.recipient?.name?.last ?: ""),
                firstName = it.firstName.copy(value = data.recipient?.name?.first ?: ""),
                middleName = it.middleName.copy(value = data.recipient?.name?.middle ?: ""),
                services = data.items,
                isRefreshingEditingFields = true
            )
        }
    }

    /**
     * Maps a view action to an effect, an error message or a state transformation. Only
     * FieldChanged changes state; the other actions just read it.
     */
    fun handleAction(action: InstallationServicesAction) {
        when (action) {
            NavigateBack -> emitEffect(Effect.CloseScreen)

            SelectArea -> emitEffect(Effect.SelectArea)

            // A city can only be chosen inside an area, so with no area the error message is shown
            // instead of the picker effect. The id comes from the last State delivered to
            // stateLiveData.
            SelectCity -> {
                val areaId = stateLiveData.value?.area?.value?.id
                if (areaId != null) emitEffect(Effect.SelectCity(areaId))
                else showErrorMessage(R.string.installation_service_detail_error_select_area_empty)
            }

            // The same rule one level down: the street picker needs the selected city id,
            // otherwise the city error message is shown.
            SelectStreet -> {
                val cityId = stateLiveData.value?.city?.value?.id
                if (cityId != null) emitEffect(Effect.SelectStreet(cityId))
                else showErrorMessage(R.string.installation_service_detail_error_select_city_empty)
            }

            // With no State yet, nothing happens. Otherwise the request is built and sent as
            // ExitWithResult. buildInstallationRequest throws IllegalStateException if area, city
            // or street is still unset.
            Done -> stateLiveData
                .value
                ?.let(this::buildInstallationRequest)
                ?.let(Effect::ExitWithResult)
                ?.let(this::emitEffect)

            is FieldChanged -> dispatch(
                when (val change = action.field) {
                    is HouseChange -> {
                        { s -> s.copy(house = s.house.copy(value = change.number), isRefreshingEditingFields = false) }
                    }
                    is ApartmentChange -> {
                        { s -> s.copy(apartment = s.apartment.copy(value = change.number), isRefreshingEditingFields = false) }
                    }
                    is FloorChange -> {
                        { s -> s.copy(floor = s.floor.copy(value = change.number), isRefreshingEditingFields = false) }
                    }
                    is BlockChange -> {
                        { s -> s.copy(block = s.block.copy(value = change.number), isRefreshingEditingFields = false) }
                    }
                    is DoorCodeChange -> {
                        { s -> s.copy(doorCode = s.doorCode.copy(value = change.number), isRefreshingEditingFields = false) }
                    }
                    is LiftChange -> {
                        { s -> s.copy(hasLift = s.hasLift.copy(value = change.hasLift), isRefreshingEditingFields = false) }
                    }
                    is PhoneChange -> {
                        { s -> s.copy(phone = s.phone.copy(value = change.number), isRefreshingEditingFields = false) }
                    }
                    is SecondaryPhoneChange -> {
                        {
                                // Like every other field change, this secondary phone edit sets
                                // isRefreshingEditingFields to false, marking the State as coming
                                // from user input rather than from prefill or construction.
                                s ->
                            s.copy(
                                secondaryPhone = s.secondaryPhone.copy(
                                    value = change.number
                                ),
                                isRefreshingEditingFields = false
                            )
                        }
                    }
                    is LastNameChange -> {
                        { s -> s.copy(lastName = s.lastName.copy(value = change.value), isRefreshingEditingFields = false) }
                    }
                    is FirstNameChange -> {
                        { s -> s.copy(firstName = s.firstName.copy(value = change.value), isRefreshingEditingFields = false) }
                    }
                    is MiddleNameChange -> {
                        { s -> s.copy(middleName = s.middleName.copy(value = change.value), isRefreshingEditingFields = false) }
                    }
                }
            )
        }
    }

    /**
     * The area is replaced and city and street are cleared, and the refresh flag
     * is left as it was.
     */
    fun selectArea(area: Area) {
        dispatch { s ->
            s.copy(
                area = s.area.copy(value = State.Area(AreaId(area.id), area.name)),
                city = s.city.copy(value = null),
                street = s.street.copy(value = null)
            )
        }
    }

    /**
     * Replaces only the city; the chosen street is left as it was, and so is the refresh flag.
     */
    fun selectCity(city: AreaCity) {
        dispatch { s ->
            s.copy(city = s.city.copy(value = State.City(AreaCityId(city.id), city.name)))
        }
    }

    /**
     * Replaces only the street; area, city and the refresh flag are unchanged.
     */
    fun selectStreet(street: Street) {
        dispatch { s ->
            s.copy(street = s.street.copy(value = State.Street(StreetId(street.id), street.name)))
        }
    }

    /**
     * Each call builds its own pipeline. transform runs on schedulers.io() and renderer
     * receives results on schedulers.main(). The subscription is added to disposables, not
     * lifecycleDisposables. renderer runs only while lifecycleOwner is active, following LiveData
     * observe rules.
     */
    internal fun <ViewState> observeViewState(
        lifecycleOwner: LifecycleOwner,
        renderer: (ViewState) -> Unit,
        transform: (State) -> ViewState
    ) {
        // A fresh LiveData per caller holds that caller's derived view state, independent of other
        // callers.
        val liveViewState = MediatorLiveData<ViewState>()
        // Bridges LiveData updates into Rx, so transform can be applied through the schedulers
        // below.
        val stateSubject = PublishSubject.create<State>()

        // An error thrown by transform is logged with ErrorLogger and ends this subscription, so
        // that caller receives no further view states.
        stateSubject
            .map(transform)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe(liveViewState::setValue, ErrorLogger)
            .let { disposables.add(it) }

        // Each State set on stateLiveData is forwarded into the subject. This happens only while
        // liveViewState has an active observer, since MediatorLiveData observes its sources only
        // then.
        liveViewState.addSource(stateLiveData, stateSubject::onNext)
        // LiveData removes this observer when lifecycleOwner is destroyed, which also stops
        // forwarding from stateLiveData for this caller.
        liveViewState.observe(lifecycleOwner) { renderer(it) }
    }

    /**
     * Reverses the prefill mapping. Phones get the 380 prefix back, and the floor text becomes an
     * Int, or null when it is blank or not numeric: "3" gives 3, "" gives null. Area, city and
     * street must be set, or error throws IllegalStateException. City and street ids are converted
     * with toLong, while the area id is used as it is. services passes through unchanged.
     */
    private fun buildInstallationRequest(state: State) = InstallationServicesRequest(
        recipient = InstallationServicesRecipient(
            phone = "380" + state.phone.value,
            secondaryPhone = "380" + state.secondaryPhone.value,
            name = InstallationServicesRecipientName(
                first = state.firstName.value,
                last = state.lastName.value,
                middle = state.middleName.value
            )
        ),
        address = InstallationServicesAddress(
            state = InstallationServicesAddressState(
                id = state.area.value?.id?.value ?: error("Required value was null."),
                name = state.area.value?.name ?: error("Required value was null.")
            ),
            city = InstallationServicesAddressCity(
                id = state.city.value?.id?.value?.toLong()
                    ?: error("Required value was null."),
                name = state.city.value?.name ?: error("Required value was null.")
            ),
            street = InstallationServicesAddressStreet(
                id = state.street.value?.id?.value?.toLong()
                    ?: error("Required value was null."),
                name = state.street.value?.name ?: error("Required value was null.")
            ),
            house = InstallationServicesAddressHouse(
                number = state.house.value,
                apartment = state.apartment.value,
                floor = state.floor.value.toIntOrNull(),
                lift = state.hasLift.value,
                housing = state.block.value,
                doorCode = state.doorCode.value
            )
        ),
        items = state.services
    )

    private fun showErrorMessage(messageId: Int) {
        errorMessageIds.postValue(messageId)
    }

    private fun emitEffect(effect: Effect) {
        effects.postValue(effect)
    }

    /**
     * The only way state changes. The transformation is queued through operationSubject and
     * applied by the scan in init, so stateLiveData shows the result only after it comes back
     * through the main scheduler.
     */
    private fun dispatch(transformation: StateTransformation) {
        operationSubject.onNext(transformation)
    }

    /**
     * Handles failures of the main state pipeline, logging them at the highest Timber severity
     * with wtf.
     */
    private object ErrorReporter : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Timber.wtf(error)
        }
    }

    /**
     * Handles failures of a single observeViewState transform, logging them at error level.
     */
    private object ErrorLogger : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            Timber.e(error)
        }
    }
    /*
    region state related declarations
     */
    object StateReducer : (State, StateTransformation) -> State {
        /**
         * Applies the transformation to the accumulated State. Used by the scan in init, this
         * means each dispatched change sees the result of all earlier ones.
         */
        override fun invoke(state: State, operation: StateTransformation): State {
            return operation(state)
        }
    }

    /**
     * An immutable snapshot of the whole form. Each entry keeps its value together with its
     * validation rule, so validity can be checked from the State alone. isRefreshingEditingFields
     * is true after construction and prefill and false after any FieldChanged edit; area, city and
     * street selections leave it unchanged.
     */
    internal data class State(
        val area: Validation<Area?>,
        val city: Validation<City?>,
        val street: Validation<Street?>,
        val house: Validation<String>,
        val apartment: Validation<String>,
        val floor: Validation<String>,
        val block: Validation<String>,
        val doorCode: Validation<String>,
        val phone: Validation<String>,
        val secondaryPhone: Validation<String>,
        val lastName: Validation<String>,
        val firstName: Validation<String>,
        val middleName: Validation<String>,
        val hasLift: Validation<Boolean>,
        val services: List<InstallationServicesItem>?,
        val isRefreshingEditingFields: Boolean
    ) {

        /**
         * The picked area as kept in State: its typed id plus display name, mapped either from a
         * network Area or from the request's address state.
         */
        internal data class Area(
            val id: AreaId,
            val name: String
        )

        internal data class City(
            val id: AreaCityId,
            val name: String
        )

        internal data class Street(
            val id: StreetId,
            val name: String
        )

        /**
         * Pairs a value with the rule that judges it. copy(value = ...) keeps the rule, which is
         * how every transformation updates a field.
         */
        internal data class Validation<T>(
            val rule: (T) -> ValidationResult,
            val value: T
        ) {

            /**
             * Runs the stored rule on the current value, returning ValidField or an invalid result
             * from the rule.
             */
            fun validate() = rule(value)
        }
    }
    /*
    endregion
     */

    /*
    region effects related declarations
     */
    internal sealed class Effect {
        object CloseScreen : Effect()
        object SelectArea : Effect()
        /**
         * The picker effects carry the parent id read from state in handleAction. The object
         * effects carry no data.
         */
        data class SelectCity(val areaId: AreaId) : Effect()
        data class SelectStreet(val cityId: AreaCityId) : Effect()
        /**
         * Carries the request that buildInstallationRequest produced from the State at the moment
         * Done was handled.
         */
        data class ExitWithResult(val installationData: InstallationServicesRequest) : Effect()
    }
    /*
    endregion
     */
    private companion object

    /**
     * Any non-null area is valid, and a missing one is invalid with reason EMPTY. CityValidation
     * and StreetValidation below follow the same pattern.
     */
    private object AreaValidation : (State.Area?) -> ValidationResult {
        override fun invoke(area: State.Area?) = if (area != null) {
            ValidField
        } else {
            InvalidField(FieldType.HOUSE_NUMBER, InvalidReason.EMPTY)
        }
    }

    private object CityValidation : (State.City?) -> ValidationResult {
        override fun invoke(city: State.City?) = if (city != null) {
            ValidField
        } else {
            InvalidField(FieldType.HOUSE_NUMBER, InvalidReason.EMPTY)
        }
    }

    private object StreetValidation : (State.Street?) -> ValidationResult {
        override fun invoke(street: State.Street?) = if (street != null) {
            ValidField
        } else {
            InvalidField(FieldType.HOUSE_NUMBER, InvalidReason.EMPTY)
        }
    }

    /**
     * The lift flag has no invalid value, so both true and false pass.
     */
    private object LiftValidation : (Boolean) -> ValidationResult {
        override fun invoke(hasLift: Boolean) = ValidField
    }
}
