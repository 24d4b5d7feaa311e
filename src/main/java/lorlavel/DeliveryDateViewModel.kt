/*
 * Screen logic for choosing a delivery day and recipient, then saving both to the active basket.
 * On creation it subscribes to the active basket and starts fetching on-date delivery days. Every
 * change is a nested (State) -> State object handed to updateState, which produces a new copy of
 * the immutable State. The UI calls selectDay and selectRecipient, then doneEditing, which saves
 * and, on success, marks the state saved and emits a navigation destination. Rx subscriptions are
 * collected in one CompositeDisposable and disposed in onCleared.
 */
package lorlavel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.basket2.BasketRepository
import app.analytics.AnalyticsTracker
import io.reactivex.rxkotlin.addTo
import livedata.SingleEventLiveData
import app.ui.state.StateViewModel as BaseViewModel
import app.ui.state.Result as Resource
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.domain.models.DeliveryServiceGroupType
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.DeliveryRecipientNameEntity
import ua.lanlefen.domain.models.entity.DeliveryRecipientOnDateEntity
import ua.lanlefen.domain.models.entity.toLorlaVelRecipient
import ua.lanlefen.domain.models.network.AvailableDeliveryDatesResponse
import ua.lanlefen.domain.models.network.DeliveryDayWithIntervals
import ua.lanlefen.domain.models.network.DeliveryRecipientName
import ua.lanlefen.domain.models.network.DeliveryRecipientOnDate
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class DeliveryDateViewModel(
    private val basket: BasketRepository,
    private val schedulers: SchedulerProvider,
    private val analytic: AnalyticsTracker,
    initialState: State
) : BaseViewModel<DeliveryDateViewModel.State>(schedulers, initialState) {

    /**
     * Injected constructor that starts with every State field null, so there are no dates,
     * recipient or statuses until the basket source and the fetch supply them.
     */
    @Inject constructor(
        basket: BasketRepository,
        schedulers: SchedulerProvider,
        analytics: AnalyticsTracker
    ) : this(basket, schedulers, analytics, State(
        null,
        null,
        null,
        null,
        null
    ))

    /**
     * Holds the fetch and save subscriptions so that onCleared can cancel any that are still
     * running.
     */
    private val disposables = CompositeDisposable()
    private val counter = SingleEventLiveData<Int>()

    /**
     * Holds the last destination passed to sendNavigation, and getNavigation exposes it.
     */
    private val navigation = MutableLiveData<Destination>()


    init {
        // Each basket emission seeds the recipient through InitRecipient, while a null emission
        // leaves the state unchanged.
        addSource(basket.getActiveBasketLive()) { value, state -> value?.let { InitRecipient(it, state!!) } ?: state!! }
        fetchAvailableDates()
    }

    private fun fetchAvailableDates() {
        // The request runs on the io scheduler and results arrive on ui. SetFetching is applied at
        // subscription, so the status is loading before any response.
        basket.getAvailableDeliveryDates(DeliveryServiceGroupType.ON_DATE)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { updateState(SetFetching) }
            .subscribe(
                { response ->
                    updateState(SetAvailableDates(response))
                },
                { e ->
                    updateState(SetFetchError(e))
                    logging.ErrorLogger.log(e)
                }
            )
            .addTo(disposables)
    }


    fun selectDay(selectedDay: DeliveryDayWithIntervals) {
        updateState(SelectDay(selectedDay))
    }

    fun selectRecipient(recipient: DeliveryRecipientOnDate) {
        updateState(SetRecipient(recipient))
    }

    fun doneEditing() {
        // The day and recipient are read from the state as it is when doneEditing is called, not
        // when the save completes.
        val intervals = this.currentState()?.selectedDate
        val entity = this.currentState()?.recipient

        // A save needs both a selected day and a recipient; if either is null, nothing is sent and
        // no status changes.
        if (intervals != null && entity != null) {
            // Only the date of the selected day is sent, without its intervals.
            basket.setDeliveryRecipient(intervals.date,entity)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe { updateState(SetSaving) }
                .subscribe(
                    {
                        finishEditing()
                    },
                    { e ->
                        updateState(SetSaveError(e))
                        logging.ErrorLogger.log(e)
                    }
                )
                .addTo(disposables)
        }
    }

    /**
     * Reverses SetRecipient: it unwraps the phone value and copies the name parts in the order
     * first, last, middle. It returns null when no recipient is set.
     */
    fun buildRecipient(): DeliveryRecipientOnDate? {
        return currentState()?.recipient?.let { recipient ->
            DeliveryRecipientOnDate(
                phone = recipient.phone.value,
                name = DeliveryRecipientName(recipient.name.first, recipient.name.last, recipient.name.middle)
            )
        }
    }

    private fun finishEditing() {
        updateState(SetSaved)
        // The saved status is set before the destination is emitted.
        sendNavigation(Destination.FINISH_DELIVERY)
    }


    private fun navigate(destination: Destination) {
        // Maps each of the three destinations to its own analytics screen event.
        when(destination){
            DeliveryDateViewModel.Destination.EXIT -> analytic.track(AnalyticsTracker.TitledScreen.DeliveryDateExit())
            DeliveryDateViewModel.Destination.RECIPIENT -> analytic.track(AnalyticsTracker.TitledScreen.DeliveryDateRecipient())
            DeliveryDateViewModel.Destination.FINISH_DELIVERY -> analytic.track(AnalyticsTracker.TitledScreen.DeliveryDateFinish())
        }

    }

    fun sendNavigation(to: Destination){
        navigate(to)
        // Analytics is tracked before observers receive the destination.
        navigation.value = to
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    // Uses the recipient saved in the delivery, otherwise the one derived from the basket's client.
    object InitRecipient : (BasketCacheEntity, State) -> State {
        /**
         * This runs on every basket emission, so it replaces any recipient set by SetRecipient. If
         * neither a delivery recipient nor a client exists, recipient becomes null.
         */
        override fun invoke(basket: BasketCacheEntity, state: State) =
            state.copy(
                recipient = basket.delivery?.lorlaVel?.recipient ?: basket.client?.toLorlaVelRecipient()
            )
    }

    /**
     * Replaces only the selected day and keeps every other field.
     */
    class SelectDay(private val selectedDay: DeliveryDayWithIntervals) : (State) -> State {
        override fun invoke(state: State) =
            state.copy(
                selectedDate = selectedDay)
    }

    class SetRecipient(
        private val date: DeliveryRecipientOnDate
    ) : (State) -> State {
        /**
         * Wraps the raw phone string in PhoneNumber and copies the name parts in the order first,
         * last, middle.
         */
        override fun invoke(state: State) =
            state.copy(
                recipient = DeliveryRecipientOnDateEntity(
                    phone = PhoneNumber(date.phone),
                    name = DeliveryRecipientNameEntity(date.name.first, date.name.last, date.name.middle)
                )
            )
    }

    object SetSaving : (State) -> State {
        override fun invoke(state: State) =
            state.copy(
                doneEditingStatus = Resource.loading()
            )
    }

    object SetSaved : (State) -> State {
        override fun invoke(state: State) =
            state.copy(
                doneEditingStatus = Resource.success(Unit)
            )
    }

    /**
     * The error goes into both the save status and the shared error field, which the fetch also
     * writes, so error holds whichever operation failed last.
     */
    class SetSaveError(private val error: Throwable) : (State) -> State {
        override fun invoke(state: State) =
            state.copy(
                doneEditingStatus = Resource.error(error),
                error = error
            )
    }

    object SetFetching : (State) -> State {
        override fun invoke(state: State) =
            state.copy(
                availableDeliveryDatesStatus = Resource.loading()
            )
    }

    // Preselects the earliest available day.
    class SetAvailableDates(
        private val response: AvailableDeliveryDatesResponse
    ) : (State) -> State {
        /**
         * minBy compares dates regardless of list order, so days with dates D3, D1, D2 select D1.
         * This also replaces any day chosen before the response arrived.
         */
        override fun invoke(state: State) =
            state.copy(
                availableDeliveryDatesStatus = Resource.success(response.days),
                selectedDate = response.days.minBy { it.date }
            )
    }

    class SetFetchError(private val error: Throwable) : (State) -> State {
        override fun invoke(state: State) =
            state.copy(
                availableDeliveryDatesStatus = Resource.error(error),
                error = error
            )
    }

    /**
     * Each status stays null until its operation first starts. error is shared by the fetch and
     * the save.
     */
    data class State(
        val availableDeliveryDatesStatus: Resource<List<DeliveryDayWithIntervals>>?,
        val doneEditingStatus: Resource<Unit>?,
        val recipient: DeliveryRecipientOnDateEntity?,
        val selectedDate: DeliveryDayWithIntervals?,
        val error: Throwable?
    )

    /**
     * Exposes navigation as read-only LiveData so only this class sets destinations.
     */
    fun getNavigation():LiveData<Destination> {
        return navigation
    }
    fun getCounter():LiveData<Int> {
        return counter
    }
    /**
     * Each destination also triggers a distinct analytics event in navigate.
     */
    enum class Destination {
        EXIT,
        RECIPIENT,
        FINISH_DELIVERY
    }
}
