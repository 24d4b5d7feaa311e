package basket2

import a9.e_2
import ab.a_2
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
import app.domain.basket.BasketRepository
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
     * Starts with no credit and no removal in progress.
     */
    constructor(basketUseCase: BasketRepository, schedulers: Schedulers)
            : this(basketUseCase, schedulers, State(null, null))

    private val disposables = CompositeDisposable()
    private val stateLiveData = MediatorLiveData<State>()
    private val operations = e_2.d<((State) -> State)>()

    private val eventsLiveData = SingleEventLiveData<Event>()
    val events: LiveData<Event>
        get() = eventsLiveData

    private val basketCountLiveData = SingleEventLiveData<Int>()
    val basketCount: LiveData<Int>
        get() = basketCountLiveData

    /**
     * scan publishes initialState first, and distinctUntilChanged compares State as a data class,
     * so a copy with equal fields is not published again.
     */
    init {
        // Every operation transforms the previous state into the next one
        disposables += operations
            .scan(initialState) { state, operation -> operation(state) }
            .distinctUntilChanged()
            .subscribeOn(schedulers.computation)
            .observeOn(schedulers.mainThread)
            .subscribe({ stateLiveData.o(it) }, { a_2.h(it) })

        val basketCacheLiveData: LiveData<BasketCacheEntity> = basketUseCase.observeCachedBasket()
        // A MediatorLiveData listens to its sources only while it has active observers, so cached
        // basket updates reach the state only while some view observes it.
        stateLiveData.addSource(basketCacheLiveData) {
            // Replaces only credit and keeps the removal status.
            sendOperation { state -> state.copy(credit = it.credit) }
        }
    }

    /**
     * Each operation is applied to the state left by the one before.
     */
    private fun sendOperation(operation: (State.() -> State)) {
        operations.onNext(operation)
    }

    fun sendEvent(to: Event) {
        eventsLiveData.o(to)
    }

    fun removeCreditOffer() {
        // Loading is set on subscribe, before the cancel runs; the status then ends as success or
        // failure.
        basketUseCase.cancelBasket()
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.mainThread)
            .doOnSubscribe { sendOperation { state -> state.copy(removingCreditOfferStatus = Result.loading()) } }
            .subscribe({
                sendOperation { state -> state.copy(removingCreditOfferStatus = Result.success(Unit)) }
                sendEvent(Event.OPEN_CREDIT_ABOVE_PERMISSIBLE)
            }, { error ->
                sendOperation { state -> state.copy(removingCreditOfferStatus = Result.failure(error)) }
                basketCountLiveData.o(R.string.backend_default_error)
                a_2.f(error)
            })
            .addTo(disposables)
    }

    fun <ViewState> observeState(lifecycleOwner: LifecycleOwner,
                                 renderer: (ViewState) -> Unit,
                                 transform: (State) -> ViewState
    ) {
        // Each call gets its own stream: transform runs on the computation scheduler and renderer
        // on the main thread.
        val liveViewState = MediatorLiveData<ViewState>()
        val ops = e_2.d<State>()
        val obs = ops
            .map(transform)
            .subscribeOn(schedulers.computation)
            .observeOn(schedulers.mainThread)
            .subscribe({
                liveViewState.o(it)
            }, {
                a_2.b(it)
            })
        disposables += obs
        // States are forwarded only while lifecycleOwner keeps liveViewState active.
        liveViewState.addSource(stateLiveData) {
            ops.onNext(it)
        }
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
