/*
 * Backs the checkout step where the buyer picks an area, a city, and then a street or New Post
 * department, and enters house details. All form data sits in an immutable State that each public
 * method replaces through reduce. Picking an area or a city clears the fields below it. Choosing a
 * city, or prefilling from a saved address or the basket, starts a delivery-service lookup whose
 * result sets the default service and delivery type. confirmDetails wraps the details in a
 * ThirdStep action published through actions, and every subscription joins one CompositeDisposable
 * that onCleared disposes.
 */
package delivery.checkout

import androidx.lifecycle.LiveData
import app.basket2.BasketRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import livedata.SingleEventLiveData
import app.ui.state.StateViewModel as BaseViewModel
import app.ui.state.Result as Resource
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.digitalassistant.domain.model.DeliveryType
import ua.lanlefen.domain.models.AreaCityId
import ua.lanlefen.domain.models.AreaId
import ua.lanlefen.domain.models.entity.DeliveryRecipientEntity
import ua.lanlefen.domain.models.network.Area
import ua.lanlefen.domain.models.network.AreaCity
import ua.lanlefen.domain.models.network.DeliveryAddress
import ua.lanlefen.domain.models.network.DeliveryAddressCity
import ua.lanlefen.domain.models.network.DeliveryAddressDepartment
import ua.lanlefen.domain.models.network.DeliveryAddressHouse
import ua.lanlefen.domain.models.network.DeliveryAddressState
import ua.lanlefen.domain.models.network.DeliveryAddressStreet
import ua.lanlefen.domain.models.network.DeliveryChangeDetailsRequest
import ua.lanlefen.domain.models.network.DeliveryChangeRequest
import ua.lanlefen.domain.models.network.DeliveryRecipientShipping
import ua.lanlefen.domain.models.network.DeliveryService
import ua.lanlefen.domain.models.network.DeliveryServiceSmall
import ua.lanlefen.domain.models.network.Department
import ua.lanlefen.domain.models.network.SavedDeliveryAddress
import ua.lanlefen.domain.models.network.Street
import ua.lanlefen.domain.models.network.isNewPost
import ua.lanlefen.domain.models.network.toEntity
import app.validation.FieldType
import app.validation.FieldValidator
import app.validation.ValidationResult
import javax.inject.Inject

/**
 * The primary constructor accepts any ready State; the injected constructor below builds the empty
 * form.
 */
class DeliverySecondStepViewModel(
        private val basketUseCase: BasketRepository,
        private val schedulers: SchedulerProvider,
        initialState: DeliverySecondStepViewModel.State
) : BaseViewModel<DeliverySecondStepViewModel.State>(schedulers, initialState) {

    /**
     * Set by loadSavedAddress. confirmDetails copies it and swaps in new details, so its other
     * fields, such as recipient, reach the third step unchanged.
     */
    private var lastChangeRequest: DeliveryChangeRequest? = null
    private val disposables = CompositeDisposable()
    /**
     * The running service lookup, kept apart so it can be cancelled alone. It is also held in
     * disposables.
     */
    private var servicesDisposable: Disposable? = null

    /**
     * CompositeDisposable.remove disposes the lookup as well as dropping it, so its callbacks no
     * longer reduce the state. When nothing is stored, only the field is cleared.
     */
    private fun cancelServicesRequest() {
        servicesDisposable?.let { disposables.remove(it) }
        servicesDisposable = null
    }

    /**
     * Starts with nothing selected, address delivery as the type and no recipient. Each input
     * keeps its FieldValidator rule inside the state, so later copies that change only the value
     * keep the rule. House passes true as the last validate argument, while the other four pass
     * false. A null value is validated as an empty string.
     */
    @Inject constructor(
            basketUseCase: BasketRepository,
            schedulers: SchedulerProvider,
            validator: FieldValidator
    ) : this(
            basketUseCase,
            schedulers,
            State(
                    availableDeliveryServices = null,
                    selectedDeliveryServiceId = null,
                    deliveryType = DeliveryType.ADDRESS,
                    area = State.SelectionFieldValidation(value = null),
                    city = State.SelectionFieldValidation(value = null),
                    street = State.SelectionFieldValidation(value = null),
                    department = State.SelectionFieldValidation(value = null),
                    house = State.InputFieldValidation(rule = { validator.validate(it.orEmpty(), FieldType.HOUSE_NUMBER, true) }, value = null),
                    flat = State.InputFieldValidation(rule = { validator.validate(it.orEmpty(), FieldType.FLAT_NUMBER, false) }, value = null),
                    floor = State.InputFieldValidation(rule = { validator.validate(it.orEmpty(), FieldType.FLOOR, false) }, value = null),
                    housing = State.InputFieldValidation(rule = { validator.validate(it.orEmpty(), FieldType.HOUSING, false) }, value = null),
                    doorCode = State.InputFieldValidation(rule = { validator.validate(it.orEmpty(), FieldType.DOOR_CODE, false) }, value = null),
                    hasLift = false,
                    recipient = null,
                    prefillData = false
            )
    )

    /**
     * Exposed read-only through getActions.
     */
    private val actions = SingleEventLiveData<Action>()

    private fun fetchAvailableServices(addressId: Long) {
        // The loading state is set on subscribe, and results are reduced on the UI scheduler.
        // A request still running for an earlier city is cancelled first.
        cancelServicesRequest()
        // The Disposable returned by addTo is the same subscription that disposables holds, so
        // cancelServicesRequest can remove it.
        servicesDisposable = basketUseCase.getDeliveryServices(addressId)
                .map { pickServices(it.services) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe { reduce { state -> state.copy(availableDeliveryServices = Resource.loading()) } }
                .subscribe(
                        { services ->
                            reduce { state ->
                                // Address delivery is preferred; New Post pickup is used only when it is the sole option
                                val type = when {
                                    services.addressServiceId != null -> DeliveryType.ADDRESS
                                    services.newPostServiceId != null -> DeliveryType.PICKUP_POINT
                                    else -> DeliveryType.ADDRESS
                                }
                                // Worked cases: address "a1" with New Post "np" gives "a1" and
                                // ADDRESS. Address null with "np" gives "np" and PICKUP_POINT.
                                // Both null gives a null id and ADDRESS.
                                state.copy(
                                        availableDeliveryServices = Resource.success(services),
                                        selectedDeliveryServiceId = services.addressServiceId ?: services.newPostServiceId,
                                        deliveryType = type
                                )
                            }
                        },
                        { error -> reduce { state -> state.copy(availableDeliveryServices = Resource.error(error)) } }
                )
                .addTo(disposables)
    }

    // The first non-New Post service handles address delivery, the first New Post service provides departments
    private fun pickServices(data: List<DeliveryService>): State.AvailableDeliveryServices {
        // An empty list yields null for both ids and for departments. Example: [A not New Post, B
        // New Post, C New Post] gives A.id, B.id and B's departments.
        val address = data.firstOrNull { !it.isNewPost }
        val department = data.firstOrNull { it.isNewPost }
        return State.AvailableDeliveryServices(address?.id, department?.id, department?.departments)
    }

    /**
     * Assigns value, so LiveData requires this call on the main thread.
     */
    fun dispatch(to: Action) {
        actions.value = to
    }

    override fun onCleared() {
        super.onCleared()
        // Stops every running lookup and basket read. In RxJava, anything added to the composite
        // after this is disposed at once.
        disposables.dispose()
    }

    fun confirmDetails(details: DeliveryChangeDetailsRequest, serviceId: String) {
        val request = (lastChangeRequest ?: DeliveryChangeRequest()).copy(details = details)
        // serviceId is passed in by the caller and is not read from selectedDeliveryServiceId.
        dispatch(Action.ThirdStep(data = request, serviceId = serviceId))
    }

    /**
     * withArea also clears city, services, department and street. The lookup is cancelled so that
     * a late result for the old city cannot put services back.
     */
    fun selectArea(newArea: Area) = reduce { state -> state.withArea(newArea) }.also { cancelServicesRequest() }

    fun selectCity(newCity: AreaCity) {
        reduce { state -> state.withCity(newCity) }
        // withCity has just set services to null. The lookup then sets them to loading, and later
        // to success or error. The city id serves as the address id.
        fetchAvailableServices(newCity.id)
    }

    /**
     * Stores both values as given. A null id becomes an empty service id in
     * toChangeDetailsRequest.
     */
    fun selectDeliveryType(serviceId: String?, deliveryType: DeliveryType) = reduce { state ->
        state.copy(selectedDeliveryServiceId = serviceId, deliveryType = deliveryType)
    }

    fun selectDepartment(newDepartment: Department) = reduce { state ->
        state.copy(department = state.department.withValue(newDepartment))
    }

    /**
     * Replaces all five text inputs at once through copy, which keeps their rules. It also clears
     * prefillData, which applyAddressState sets to true.
     */
    fun changeAddressFields(
            newHouse: String,
            newFlat: String,
            newFloor: String,
            hasLift: Boolean,
            newHousing: String,
            newDoorCode: String
    ) = reduce { state ->
        state.copy(
                house = state.house.copy(value = newHouse),
                flat = state.flat.copy(value = newFlat),
                floor = state.floor.copy(value = newFloor),
                housing = state.housing.copy(value = newHousing),
                doorCode = state.doorCode.copy(value = newDoorCode),
                hasLift = hasLift,
                prefillData = false
        )
    }

    fun selectStreet(newStreet: Street) = reduce { state ->
        state.withStreet(newStreet)
    }

    /**
     * The change request is stored first. Recipient and address are then each taken from the
     * argument when present, or from the basket otherwise. When both are missing, getBasket is
     * subscribed to twice, once per prefill method.
     */
    fun loadSavedAddress(address: SavedDeliveryAddress?, lastChange: DeliveryChangeRequest?) {
        lastChangeRequest = lastChange
        prefillRecipient(lastChange?.recipient)
        prefillAddress(address)
    }

    private fun prefillAddress(address: SavedDeliveryAddress?) {
        if (address != null) {
            val area = Area(address.state.id, address.state.name)
            val city = AreaCity(address.city.id, address.city.name, null)
            val street = Street(address.street.id, address.street.name)
            applyAddressState(
                    area = area,
                    city = city,
                    street = if (address.street.id > 0) street else null,
                    house = address.house.number,
                    flat = address.house.apartment,
                    floor = address.house.floor?.toString(),
                    housing = address.house.housing,
                    hasLift = address.house.isLift,
                    doorCode = address.house.doorCode,
                    preliminaryCall = false
            )
            // Prefill bypasses withCity, so the earlier services, service id and department are
            // not cleared here. The lookup then replaces services, service id and type.
            fetchAvailableServices(address.city.id)
        } else {
            // If the basket holds no shipping address, the form and services stay unchanged.
            // Errors are only logged.
            basketUseCase.getBasket()
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .subscribe(
                            {
                                val address = it.delivery?.shipping?.address
                                if (address != null) {
                                    val area = Area(address.state.id, address.state.name)
                                    val city = AreaCity(address.city.id, address.city.name, null)
                                    // This path has no street id check; a null street or house
                                    // leaves those inputs null and hasLift false.
                                    val street = address.street?.let { street -> Street(street.id, street.name) }
                                    val house = address.house
                                    applyAddressState(
                                            area = area,
                                            city = city,
                                            street = street,
                                            house = house?.number,
                                            flat = house?.apartment,
                                            floor = house?.floor?.toString(),
                                            housing = house?.housing,
                                            hasLift = house?.isLift ?: false,
                                            doorCode = house?.doorCode,
                                            preliminaryCall = it.delivery?.shipping?.isPreliminaryCall ?: false
                                    )
                                    fetchAvailableServices(address.city.id)
                                }
                            },
                            { logging.ErrorLogger.log(it) })
                    .addTo(disposables)
        }
    }

    private fun prefillRecipient(shipping: DeliveryRecipientShipping?) {
        if (shipping != null) {
            // If the basket has no recipient, recipient becomes null. A failed basket read only
            // logs and leaves recipient as it was.
            reduce { state -> state.copy(recipient = shipping.toEntity()) }
        } else {
            basketUseCase.getBasket()
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .subscribe(
                            {
                                val recipient = it.delivery?.shipping?.recipient
                                reduce { state -> state.copy(recipient = recipient) }
                            },
                            { logging.ErrorLogger.log(it) }
                    ).addTo(disposables)
        }
    }

    // preliminaryCall is not stored in the state
    private fun applyAddressState(
            area: Area?,
            city: AreaCity?,
            street: Street?,
            house: String?,
            flat: String?,
            floor: String?,
            housing: String?,
            hasLift: Boolean,
            doorCode: String?,
            preliminaryCall: Boolean
    ) {
        // Selections go through withValue and inputs through copy, so their rules survive.
        // Services, service id, deliveryType and department are left untouched. prefillData stays
        // true until changeAddressFields clears it.
        reduce { state ->
            state.copy(
                    area = state.area.withValue(area),
                    city = state.city.withValue(city),
                    street = state.street.withValue(street),
                    house = state.house.copy(value = house),
                    flat = state.flat.copy(value = flat),
                    floor = state.floor.copy(value = floor),
                    housing = state.housing.copy(value = housing),
                    hasLift = hasLift,
                    doorCode = state.doorCode.copy(value = doorCode),
                    prefillData = true
            )
        }
    }

    fun getActions(): LiveData<Action> = actions

    /**
     * availableDeliveryServices is null before any city lookup, then holds a loading, success or
     * error Resource.
     */
    data class State(
            val availableDeliveryServices: Resource<AvailableDeliveryServices>?,
            val selectedDeliveryServiceId: String?,
            val deliveryType: DeliveryType,
            val area: SelectionFieldValidation<Area>,
            val city: SelectionFieldValidation<AreaCity>,
            val street: SelectionFieldValidation<Street>,
            val house: InputFieldValidation<String?>,
            val flat: InputFieldValidation<String?>,
            val floor: InputFieldValidation<String?>,
            val housing: InputFieldValidation<String?>,
            val doorCode: InputFieldValidation<String?>,
            val hasLift: Boolean,
            val department: SelectionFieldValidation<Department>,
            val recipient: DeliveryRecipientEntity?,
            val prefillData: Boolean
    ) {

        fun withArea(newArea: Area): State =
                copy(area = area.withValue(newArea))
                        .withCity(null)

        /**
         * Any city change, including to null, drops the fetched services, the selected service id
         * and the department, then clears street. deliveryType is kept.
         */
        fun withCity(newCity: AreaCity?): State =
                copy(
                        availableDeliveryServices = null,
                        selectedDeliveryServiceId = null,
                        city = city.withValue(newCity),
                        department = department.withValue(null)
                )
                        .withStreet(null)

        fun withStreet(newStreet: Street?): State =
                copy(street = street.withValue(newStreet))

        /**
         * Missing selections become empty strings or 0L. ADDRESS sends street and house but no
         * department. PICKUP_POINT sends the department but no street or house. Blank flat,
         * housing and door code become null. Floor is parsed as an Int, so "3" gives 3, while "3a"
         * or "" gives null.
         */
        fun toChangeDetailsRequest() = DeliveryChangeDetailsRequest(
                address = DeliveryAddress(
                        state = DeliveryAddressState(area.value?.id.orEmpty(), area.value?.name.orEmpty()),
                        city = DeliveryAddressCity(city.value?.id ?: 0L, city.value?.name.orEmpty()),
                        street = DeliveryAddressStreet(street.value?.id ?: 0L, street.value?.name.orEmpty())
                                .takeIf { deliveryType == DeliveryType.ADDRESS },
                        house = DeliveryAddressHouse(
                                number = house.value.orEmpty(),
                                apartment = flat.value?.takeIf { it.isNotBlank() },
                                floor = floor.value?.toIntOrNull(),
                                isLift = hasLift,
                                housing = housing.value?.takeIf { it.isNotBlank() },
                                doorCode = doorCode.value?.takeIf { it.isNotBlank() }
                        ).takeIf { deliveryType == DeliveryType.ADDRESS },
                        department = DeliveryAddressDepartment(department.value?.id.orEmpty(), department.value?.name.orEmpty())
                                .takeIf { deliveryType == DeliveryType.PICKUP_POINT }
                ),
                service = DeliveryServiceSmall(selectedDeliveryServiceId.orEmpty())
        )

        /**
         * Built by pickServices. An id is null when no matching service came back, and departments
         * come only from the New Post service.
         */
        data class AvailableDeliveryServices(
                val addressServiceId: String?,
                val newPostServiceId: String?,
                val newPostDepartments: List<Department>?
        )

        /**
         * The rule travels with the value, so validate checks the current value without the
         * FieldValidator.
         */
        data class InputFieldValidation<T>(val rule: (T) -> ValidationResult, val value: T) {

            fun validate(): ValidationResult = rule(value)
        }

        data class SelectionFieldValidation<T>(val value: T?) {

            /**
             * Builds a new instance. Passing null clears the selection, so isSelected then returns
             * false.
             */
            fun withValue(value: T?): SelectionFieldValidation<T> = SelectionFieldValidation(value)

            fun isSelected(): Boolean = value != null
        }
    }

    /**
     * Within this class, only confirmDetails creates an action (ThirdStep). The others can be
     * posted through the public dispatch.
     */
    sealed class Action {

        object Loading : Action()
        data class SelectStreet(val cityId: AreaCityId) : Action()
        data class SelectCity(val areaId: AreaId) : Action()
        data class SelectDepartment(val departments: List<Department>) : Action()
        data class ThirdStep(val data: DeliveryChangeRequest, val serviceId: String) : Action()
    }
}
