/*
 * Backs a screen for editing a delivery's day, time interval, recipient and comment. Call
 * initialize first: it stores the change request, loads the available dates and fills in the
 * recipient. Each step dispatches a new immutable State copy. Selections update that state, and
 * doneEditing sends the edited request and reports the outcome. Error messages and navigation go
 * out as one-time events, and every Rx subscription is held in one CompositeDisposable that is
 * disposed when the ViewModel is cleared.
 */
package app.delivery.edit

import androidx.lifecycle.LiveData
import app.ui.state.StateViewModel as BaseViewModel
import app.ui.state.Result as Resource
import app.basket2.BasketRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import livedata.SingleEventLiveData
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.DeliveryRecipientEntity
import ua.lanlefen.domain.models.entity.isNewPost
import ua.lanlefen.domain.models.network.DeliveryChangeRequest
import ua.lanlefen.domain.models.network.DeliveryDay
import ua.lanlefen.domain.models.network.DeliveryDayWithIntervals
import ua.lanlefen.domain.models.network.DeliveryInterval
import ua.lanlefen.domain.models.network.toEntity
import javax.inject.Inject

class DeliveryEditViewModel(
        private val basketUseCase: BasketRepository,
        private val schedulers: SchedulerProvider,
        initialState: State) : BaseViewModel<DeliveryEditViewModel.State>(schedulers, initialState) {

    /**
     * The injectable constructor starts with no data and both flags false, so observers see an
     * empty state until the loads dispatch.
     */
    @Inject constructor(basketUseCase: BasketRepository,
                schedulers: SchedulerProvider) : this(basketUseCase, schedulers,
            State(null, null, false, false, null, null, null, null, null))

    /**
     * Set only by initialize, so prefillRecipient and doneEditing must not run before it.
     */
    private lateinit var deliveryData: DeliveryChangeRequest

    private val disposables = CompositeDisposable()

    private val messageResIds: SingleEventLiveData<Int> = SingleEventLiveData()

    private val navigationEvents: SingleEventLiveData<Action> = SingleEventLiveData()

    fun initialize(data: DeliveryChangeRequest, serviceId: String) {
        this.deliveryData = data
        // A missing city id is sent as 0, while a missing street id stays null.
        fetchAvailableDeliveryDates(serviceId, data.details?.address?.city?.id ?: 0L, data.details?.address?.street?.id)
        prefillRecipient()
    }

    /**
     * On success, the earliest day is preselected together with its first interval. For example,
     * days dated 12 and 10 preselect day 10 and the first interval of day 10.
     */
    private fun fetchAvailableDeliveryDates(serviceId: String, cityId: Long, streetId: Long?) {
        basketUseCase
                .getDeliveryDates(serviceId, cityId, streetId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe { dispatch { state -> state!!.copy(deliveryDatesStatus = Resource.loading()) } }
                .subscribe({ t ->
                    dispatch { state ->
                        state!!.copy(isNewPost = isNewPost(serviceId),
                                isPreFillData = true,
                                selectedDate = t.days.minBy { it.date },
                                selectedInterval = t.days.minBy { d -> d.date }?.intervals?.first(),
                                deliveryDatesStatus = Resource.success(t.days))
                    }
                }, { t ->
                    dispatch { state -> state!!.copy(error = t, deliveryDatesStatus = Resource.error(t)) }
                    // A one-time event, so the error message is shown once rather than again each
                    // time an observer re-subscribes.
                    messageResIds.value = R.string.backend_default_error
                    logging.ErrorLogger.log(t)
                })
                .addTo(disposables)
    }

    private fun prefillRecipient() {
        // The basket is fetched only when the request has no recipient, because also returns the
        // non-null recipient and so skips the elvis branch.
        deliveryData.recipient?.also { recipient ->
            dispatch { state -> state!!.copy(recipient = recipient.toEntity(), comment = deliveryData.comment) }
        } ?: basketUseCase.getBasket()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ val shipping = it.delivery?.shipping
                    // Both recipient and comment come from the basket's shipping block and may be
                    // null.
                    dispatch { state -> state!!.copy(recipient = shipping?.recipient, comment = shipping?.comment) }
                }, { t -> logging.ErrorLogger.log(t) })
                .addTo(disposables)
    }

    fun selectDay(selectedDay: DeliveryDayWithIntervals) {
        // Changing the day always resets the interval to that day's first interval, because
        // intervals differ from day to day.
        val interval = selectedDay.intervals.first()
        dispatch { state -> state!!.copy(selectedDate = selectedDay, selectedInterval = interval) }
    }

    fun selectInterval(interval: DeliveryInterval) {
        dispatch { state -> state!!.copy(selectedInterval = interval) }
    }

    fun doneEditing(date: DeliveryDayWithIntervals, interval: DeliveryInterval?, comment: String?) {
        val day = DeliveryDay(date.date, interval)
        // Only comment and day are replaced, so the rest of the stored request, such as address
        // and recipient, is sent unchanged.
        val updatedData = deliveryData.copy(comment = comment, day = day)
        basketUseCase
                .changeDelivery(updatedData)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe { dispatch { state -> state!!.copy(doneEditingStatus = Resource.loading()) } }
                .subscribe({
                    dispatch { state -> state!!.copy(doneEditingStatus = Resource.success(Unit)) }
                    // Navigation happens only after the success state is dispatched, so observers
                    // see the completed status before the screen finishes.
                    navigate(Action.Finished)
                }, { t ->
                    dispatch { state -> state!!.copy(error = t, doneEditingStatus = Resource.error(t)) }
                    messageResIds.value = R.string.backend_default_error
                    logging.ErrorLogger.log(t)
                })
                .addTo(disposables)
    }

    /**
     * Public, so the view can also emit actions such as ShowTimeDialog, which this class never
     * creates itself.
     */
    fun navigate(to: Action) { navigationEvents.value = to }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending loads so their callbacks no longer update a cleared ViewModel.
        disposables.dispose()
    }

    sealed class Action {
        data class ShowTimeDialog(val selectedInterval: DeliveryInterval, val availableIntervals: List<DeliveryInterval>) : Action()
        object Finished : Action()
    }

    data class State(
            val recipient: DeliveryRecipientEntity?,
            val comment: String?,
            val isNewPost: Boolean,
            val isPreFillData: Boolean,
            val selectedDate: DeliveryDayWithIntervals?,
            val selectedInterval: DeliveryInterval?,
            val error: Throwable?,
            val deliveryDatesStatus: Resource<List<DeliveryDayWithIntervals>>?,
            val doneEditingStatus: Resource<Unit>?
    )

    /**
     * Editing the comment clears isPreFillData, which the date load had set to true.
     */
    fun setComment(comment: String?) = dispatch { state -> state!!.copy(comment = comment, isPreFillData = false) }

    fun getNavigationEvents(): LiveData<Action> = navigationEvents

    fun getMessageResIdStream(): LiveData<Int> = messageResIds

}
