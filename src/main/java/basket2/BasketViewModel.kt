/*
 * Holds the basket's credit-offer state as an immutable State that is rebuilt by applying queued
 * transform functions to the previous value. The transforms come from the active-basket cache feed
 * and from removeCreditOffer. They pass through the operations subject and reach stateLiveData on
 * the main thread. observeState maps each state to a view state for a lifecycle owner, while
 * one-shot events and a failure message id go out through separate single-event feeds.
 */
package basket2

import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import livedata.SingleEventLiveData
import app.paging.Schedulers
import app.ui.state.Result
import javax.inject.Inject
import app.basket2.BasketRepository
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.BasketCreditEntity

/**
 * Basket view model holding the credit offer state.
 */
class BasketViewModel(
        private val basketUseCase: BasketRepository,
        private val schedulers: Schedulers,
        initialState: State
) : ViewModel() {

    /**
     * The injected constructor starts with no credit and no removal status.
     */
    @Inject constructor(basketUseCase: BasketRepository, schedulers: Schedulers)
            : this(basketUseCase, schedulers, State(null, null))

    private val disposables = CompositeDisposable()
    private val stateLiveData = MediatorLiveData<State>()
    /**
     * Each emitted function maps the current State to the next one, and the scan in init applies
     * them in emission order.
     */
    private val operations = PublishSubject.create<((State) -> State)>()

    private val eventsLiveData = SingleEventLiveData<Event>()
    val events: LiveData<Event>
        get() = eventsLiveData

    private val basketCountLiveData = SingleEventLiveData<Int>()
    val basketCount: LiveData<Int>
        get() = basketCountLiveData

    /**
     * The scan emits initialState first, so stateLiveData gets a value at once.
     * distinctUntilChanged uses data-class equality, so a transform that returns an equal State
     * causes no update.
     */
    init {
        // Every operation transforms the previous state into the next one
        disposables += operations
            .scan(initialState) { state, operation -> operation(state) }
            .distinctUntilChanged()
            .subscribeOn(schedulers.computation)
            .observeOn(schedulers.mainThread)
            .subscribe({ stateLiveData.value = it }, { Timber.e(it) })

        val basketCacheLiveData: LiveData<BasketCacheEntity?> = basketUseCase.getActiveBasketLive()
        // Each cache emission replaces only credit and keeps the removal status, so a null cache
        // entry sets credit to null.
        stateLiveData.addSource(basketCacheLiveData) {
            sendOperation { state -> state.copy(credit = it?.credit) }
        }
    }

    private fun sendOperation(operation: ((State) -> State)) {
        operations.onNext(operation)
    }

    fun sendEvent(to: Event) {
        eventsLiveData.value = to
    }

    /**
     * The status goes to loading on subscribe, then to success with the
     * OPEN_CREDIT_ABOVE_PERMISSIBLE event, or to failure.
     */
    fun removeCreditOffer() {
        basketUseCase.clearPreOrder()
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.mainThread)
            .doOnSubscribe { sendOperation { state -> state.copy(removingCreditOfferStatus = Result.loading()) } }
            .subscribe({
                sendOperation { state -> state.copy(removingCreditOfferStatus = Result.success(Unit)) }
                sendEvent(Event.OPEN_CREDIT_ABOVE_PERMISSIBLE)
            }, { error ->
                sendOperation { state -> state.copy(removingCreditOfferStatus = Result.failure(error)) }
                // This pushes a string resource id, not a count, through basketCount.
                basketCountLiveData.value = R.string.backend_default_error
                Timber.e(error)
            })
            .addTo(disposables)
    }

    fun <ViewState> observeState(lifecycleOwner: LifecycleOwner,
                                 renderer: (ViewState) -> Unit,
                                 transform: (State) -> ViewState
    ) {
        // Each call builds its own subject and mediator, so several observers can each apply a
        // different transform.
        val liveViewState = MediatorLiveData<ViewState>()
        val states = PublishSubject.create<State>()
        val subscription = states
            .map(transform)
            .subscribeOn(schedulers.computation)
            .observeOn(schedulers.mainThread)
            .subscribe({
                liveViewState.value = it
            }, {
                Timber.e(it)
            })
        disposables += subscription
        // Every stateLiveData value is fed into states, and the mapped result is set on
        // liveViewState on the main thread.
        liveViewState.addSource(stateLiveData) {
            states.onNext(it)
        }
        // Following LiveData's observe rules, the renderer receives view states only while the
        // owner is active.
        liveViewState.observe(lifecycleOwner) { renderer(it) }
    }

    data class State(
            val credit: BasketCreditEntity?,
            val removingCreditOfferStatus: Result<Unit>?
    )

    enum class Event {
        EXIT,
        OPEN_CREDIT_ABOVE_PERMISSIBLE
    }
}
