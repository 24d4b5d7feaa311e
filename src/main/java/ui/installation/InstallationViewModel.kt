/*
 * Loads the basket and the available installation dates together on the io scheduler and turns the
 * basket into an installation request. All of this is held in one immutable State that changes
 * only through reducer objects, each a State-to-State function that copies just the fields it
 * owns, so the transitions for dates and for booking stay apart. The UI can replace the request
 * with setInstallationData and send a request with applyInstallation, whose success emits
 * Completed. Failures are written to the matching status and also pushed to errors, and every
 * subscription is disposed in onCleared.
 */
package ui.installation

import app.basket2.BasketRepository
import javax.inject.Inject
import app.paging.Schedulers
import app.ui.state.Result
import app.ui.state.StateViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import livedata.SingleEventLiveData
import androidx.lifecycle.LiveData
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.network.InstallationService
import ua.lanlefen.domain.models.network.InstallationServicesAddress
import ua.lanlefen.domain.models.network.InstallationServicesAddressCity
import ua.lanlefen.domain.models.network.InstallationServicesAddressHouse
import ua.lanlefen.domain.models.network.InstallationServicesAddressState
import ua.lanlefen.domain.models.network.InstallationServicesAddressStreet
import ua.lanlefen.domain.models.network.InstallationServicesAvailableDatesResponse
import ua.lanlefen.domain.models.network.InstallationServicesItem
import ua.lanlefen.domain.models.network.InstallationServicesRecipient
import ua.lanlefen.domain.models.network.InstallationServicesRecipientName
import ua.lanlefen.domain.models.network.InstallationServicesRequest
import ua.lanlefen.domain.models.network.ProductWithInstallationServices

/**
 * The primary constructor accepts any starting State, while the injected constructor below
 * supplies the empty one.
 */
class InstallationViewModel(
    private val basket: BasketRepository,
    private val schedulers: Schedulers,
    initialState: State
) : StateViewModel<InstallationViewModel.State>(schedulers, initialState) {
    /**
     * Starts with no basket, null statuses and an empty request, so observers see null statuses
     * until the load in init subscribes.
     */
    @Inject constructor(
        basket: BasketRepository,
        schedulers: Schedulers
    ) : this(
        basket,
        schedulers,
        State(
            basket = null,
            availableDatesStatus = null,
            installationData = InstallationServicesRequest(),
            applyStatus = null
        )
    )

    /**
     * Holds the initial load and every booking started by applyInstallation, so onCleared can
     * cancel them all at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Kept private and exposed as read-only LiveData, so only this class can post events; errors
     * below follows the same pattern.
     */
    private val _events: SingleEventLiveData<Event> = SingleEventLiveData()
    val events: LiveData<Event> = _events
    private val _errors: SingleEventLiveData<Throwable> = SingleEventLiveData()
    val errors: LiveData<Throwable> = _errors

    init {
        // Both requests must succeed. If either fails, the dates status records the failure and the
        // error also goes to errors.
        Single.zip(basket.getBasket(),
            basket.getInstallationAvailableDates(),
            BiFunction<BasketCacheEntity, InstallationServicesAvailableDatesResponse, Pair<BasketCacheEntity, List<ProductWithInstallationServices>>> { basket, installationDates ->
                Pair(
                    basket,
                    installationDates.items
                )
            }).map { (basket, installationDates) ->
            Triple(
                basket,
                installationDates,
                buildInstallationRequest(basket)
            )
        }.doOnSubscribe { updateState(DatesLoadingReducer) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({
                // first is the basket, second the list of dated products, and third the request
                // built from that basket, all applied in one state update.
                updateState(DatesLoadedReducer(it.first, it.second, it.third))
            }, {
                // Only availableDatesStatus changes here, so basket and installationData keep
                // their earlier values, which are null and an empty request on the first load.
                updateState { state: State -> state.copy(availableDatesStatus = Result.failure(it)) }
                logError(it)
            }).addTo(disposables)
    }

    // Only services that require additional data are sent; items left without such services are dropped.
    private fun buildInstallationRequest(basket: BasketCacheEntity): InstallationServicesRequest {
        // For example, an item whose services all have requiredAdditionalData false or null ends
        // up with an empty list and is filtered out, so a basket of two items where only one has
        // such a service yields a request with one item.
        val installationData = InstallationServicesRequest(
            recipient = basket.installation?.recipient?.let {
                // Evaluates to null when the basket has no installation or no recipient, and the
                // address below is handled the same way.
                InstallationServicesRecipient(
                    phone = it.phone,
                    secondaryPhone = it.secondaryPhone,
                    name = InstallationServicesRecipientName(
                        first = it.name.first,
                        last = it.name.last,
                        middle = it.name.middle
                    )
                )
            },
            items = basket.items.map { item ->
                InstallationServicesItem(
                    id = item.itemId,
                    services = item.services.orEmpty().filter { it.requiredAdditionalData == true }
                        .map {
                            // Only the service id, the installation date and the delivery flag are
                            // carried into the request.
                            InstallationService(
                                id = it.serviceId,
                                date = it.installationDate,
                                withDelivery = it.withDelivery
                            )
                        }
                )
            }.filter { it.services.isNotEmpty() },
            address = basket.installation?.address?.let {
                // State, city and street ids are unwrapped through value before being copied into
                // the request.
                InstallationServicesAddress(
                    state = InstallationServicesAddressState(
                        id = it.state.id.value,
                        name = it.state.name
                    ),
                    city = InstallationServicesAddressCity(
                        id = it.city.id.value,
                        name = it.city.name
                    ),
                    street = InstallationServicesAddressStreet(
                        id = it.street.id.value,
                        name = it.street.name
                    ),
                    house = InstallationServicesAddressHouse(
                        number = it.house.number,
                        apartment = it.house.apartment,
                        floor = it.house.floor,
                        lift = it.house.lift,
                        housing = it.house.housing,
                        doorCode = it.house.doorCode
                    )
                )
            }
        )
        return installationData
    }

    /**
     * Only replaces installationData in state and sends nothing, because applyInstallation takes
     * its request as an argument rather than reading it from state.
     */
    fun setInstallationData(installationServicesRequest: InstallationServicesRequest) {
        updateState(SetInstallationDataReducer(installationServicesRequest))
    }

    fun emit(event: Event) {
        // LiveData value must be set on the main thread, which the callbacks that call this method
        // get from observeOn.
        _events.value = (event)
    }

    private fun logError(error: Throwable) {
        // Reports the error to the logger first and then hands it to errors observers.
        logging.ErrorLogger.report(error)
        _errors.value = error
    }

    fun applyInstallation(data: InstallationServicesRequest) {
        // Each call starts a separate booking request, and doOnSubscribe marks applyStatus as
        // loading as soon as the chain is subscribed.
        basket.bookInstallationServices(data).subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe { updateState(ApplyLoadingReducer) }.subscribe({
                updateState(ApplySuccessReducer)
                // Runs after the success state is set, so observers that react to Completed
                // already see a successful applyStatus.
                emit(Event.Completed)
            }, {
                updateState(ApplyErrorReducer(it))
                logError(it)
            }).addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops pending callbacks, so no state update or event arrives after the view
        // model is cleared.
        disposables.dispose()
    }

    sealed class Event {
        /**
         * Within this class only Completed is emitted, so InstallationDetail reaches observers
         * only through an outside call to emit.
         */
        data class InstallationDetail(val data: InstallationServicesRequest) : Event()
        object Completed : Event()
    }

    /**
     * A null status means that step has not started yet, while Result records loading, success or
     * failure.
     */
    data class State(
        val basket: BasketCacheEntity?,
        val availableDatesStatus: Result<List<ProductWithInstallationServices>>?,
        val installationData: InstallationServicesRequest,
        val applyStatus: Result<Unit>?
    )

    /**
     * Marks the dates as loading and leaves the other fields as they were.
     */
    object DatesLoadingReducer : (State) -> State {
        override fun invoke(state: State): State {
            return state.copy(
                availableDatesStatus = Result.loading()
            )
        }
    }

    /**
     * Sets basket, dates and request together, so they always come from the same load.
     */
    class DatesLoadedReducer(
        private val basket: BasketCacheEntity,
        private val installationDates: List<ProductWithInstallationServices>,
        private val installationData: InstallationServicesRequest
    ) : (State) -> State {
        override fun invoke(state: State): State {
            return state.copy(
                basket = basket,
                availableDatesStatus = Result.success(installationDates),
                installationData = installationData
            )
        }
    }

    /**
     * Marks the booking as in progress without touching the loaded data.
     */
    object ApplyLoadingReducer : (State) -> State {
        override fun invoke(state: State): State {
            return state.copy(
                applyStatus = Result.loading()
            )
        }
    }

    /**
     * Keeps the failure in applyStatus, while logError sends the same throwable to errors.
     */
    class ApplyErrorReducer(private val error: Throwable) : (State) -> State {
        override fun invoke(state: State): State {
            return state.copy(
                applyStatus = Result.failure(error)
            )
        }
    }

    /**
     * Replaces only the request and leaves both statuses unchanged.
     */
    class SetInstallationDataReducer(private val data: InstallationServicesRequest) :
        (State) -> State {
        override fun invoke(state: State): State {
            return state.copy(
                installationData = data
            )
        }
    }

    /**
     * Marks the booking as successful, with Unit because the booking gives no value to keep.
     */
    object ApplySuccessReducer : (State) -> State {
        override fun invoke(state: State): State {
            return state.copy(
                applyStatus = Result.success(Unit)
            )
        }
    }
}
