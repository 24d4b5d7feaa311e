/*
 * Holds the checkout screen's state as one immutable State value that changes only through reducer
 * functions. Reducers are queued on a subject, folded onto the previous state and published
 * through a LiveData. The active basket feeds that state, and cancelVeldarel, fetchBankDecisions
 * and finishOrder each record loading, success or failure in their own Result field. One-shot
 * events go through dispatch, and backend failures put an error string resource into the countdown
 * LiveData. Views subscribe through observeViewState, which maps each state to a model for
 * rendering.
 */
package checkout

import javax.inject.Inject
import logging.ErrorLogger as Logger
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker.Event
import app.auth.AuthClient
import app.container.ThrottledLiveData
import app.basket2.BasketRepository
import app.paging.Schedulers
import app.ui.state.Result
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.UnicastSubject
import livedata.SingleEventLiveData
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.network.BankDecisionHighlighting
import ua.lanlefen.domain.models.network.BanksDecisions

class CheckoutViewModel(
    private val basket: BasketRepository,
    private val schedulers: Schedulers,
    private val analytics: AnalyticsTracker,
    private val api: AuthClient,
    initialState: State,
) : ViewModel() {

    private val actions = ThrottledLiveData<Action>()
    private val disposables = CompositeDisposable()
    private val stateLiveData = MediatorLiveData<State>()
    /**
     * Despite its name, the only value posted here is the backend_default_error string resource
     * id, after a failed request.
     */
    private val countDown = SingleEventLiveData<Int>()
    /**
     * A UnicastSubject accepts a single observer and buffers items until it subscribes, so
     * reducers queued before the subscription in init starts are not lost.
     */
    private val stateSubject = UnicastSubject.create<(State) -> State>()

    val actionLiveData: LiveData<Action>
        get() = actions.getLiveData()

    fun getCountDown(): LiveData<Int> = countDown

    /**
     * Starts from a State whose fields are all null, with the countdown not stopped.
     */
    @Inject constructor(
        basket: BasketRepository,
        schedulers: Schedulers,
        analytics: AnalyticsTracker,
        api: AuthClient,
    ) : this(
        basket,
        schedulers,
        analytics,
        api,
        State(null, null, null, null, null, false)
    )

    /**
     * distinctUntilChanged compares States by data class equality, so a reducer that yields an
     * equal copy does not publish again. For example, setting stopCountDown to true a second time
     * emits nothing.
     */
    init {
        // Each reducer pushed to the subject is applied to the previous state
        stateSubject
            .scan(initialState) { state, reducer -> reducer(state) }
            .distinctUntilChanged()
            .subscribeOn(schedulers.computation)
            .observeOn(schedulers.mainThread)
            .subscribe(
                { stateLiveData.value = it },
                { Logger.wtf(it) },
            ).addTo(disposables)

        // Set directly so the LiveData holds a value at once, because the seed that scan emits
        // only arrives after hopping to the main thread.
        stateLiveData.value = initialState

        // A MediatorLiveData observes its sources only while it has an active observer, so basket
        // updates reach the state only while some view observes through observeViewState.
        stateLiveData.addSource(basket.getActiveBasketLive()) { entity ->
            reduceState { state ->
                state.copy(basket = entity)
            }
        }

        actions.subscribeThrottled()
            .addTo(disposables)
    }

    /**
     * Each reducer is applied to the state current when it is delivered, so concurrent updates to
     * different fields do not overwrite each other.
     */
    private fun reduceState(reducer: (State) -> State) {
        stateSubject.onNext(reducer)
    }

    fun cancelVeldarel() {
        // Loading is set in doOnSubscribe, before the request runs. On success the status becomes
        // success and then ClearAction is dispatched. On failure the error resource goes to
        // countDown and the error is logged.
        basket.clearBonuses()
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.mainThread)
            .doOnSubscribe {
                analytics.track(Event.CancelVeldarel())
                reduceState { it.copy(cancelVeldarelStatus = Result.loading()) }
            }
            .subscribe(
                {
                    reduceState { it.copy(cancelVeldarelStatus = Result.success(Unit)) }
                    dispatch(Action.ClearAction)
                },
                { error ->
                    reduceState { it.copy(cancelVeldarelStatus = Result.failure(error)) }
                    countDown.value = R.string.backend_default_error
                    Logger.error(error)
                },
            ).addTo(disposables)
    }

    fun fetchBankDecisions() {
        // Success stores the decisions twice. The status is overwritten by a later failure, but
        // banksDecisionsCache is replaced only by a later success, so the last good decisions stay
        // available after an error.
        basket.getBanksDecisions()
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.mainThread)
            .doOnSubscribe {
                reduceState { it.copy(banksDecisionsStatus = Result.loading()) }
            }
            .subscribe(
                { banksDecisions ->
                    reduceState {
                        it.copy(
                            banksDecisionsStatus = Result.success(banksDecisions),
                            banksDecisionsCache = banksDecisions,
                        )
                    }
                    // A green decision from any bank stops the countdown
                    if (banksDecisions.decisions.any {
                            it.highlighting == BankDecisionHighlighting.GREEN
                        }) {
                        stopCountDown()
                    }
                },
                { error ->
                    reduceState { it.copy(banksDecisionsStatus = Result.failure(error)) }
                    countDown.value = R.string.backend_default_error
                    Logger.error(error)
                },
            ).addTo(disposables)
    }

    fun finishOrder() {
        // The id returned by getBasketId is passed on as the invoice number in FinalOrder.
        basket.getBasketId()
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.mainThread)
            .doOnSubscribe {
                analytics.track(Event.FinishVeldarel())
                reduceState { it.copy(orderFinishStatus = Result.loading()) }
            }
            .subscribe(
                { invoiceNumber ->
                    reduceState { it.copy(orderFinishStatus = Result.success(Unit)) }
                    dispatch(Action.FinalOrder(invoiceNumber))
                },
                { e ->
                    reduceState { it.copy(orderFinishStatus = Result.failure(e)) }
                    countDown.value = R.string.backend_default_error
                    Logger.error(e)
                }
            ).addTo(disposables)
    }

    /**
     * Every action passes through trackAction first, and only OrderAction produces an analytics
     * event.
     */
    fun dispatch(action: Action) {
        trackAction(action)
        actions.post(action)
    }

    private fun trackAction(action: Action) =
        when (action) {
            Action.OrderAction -> analytics.track(Event.Invoice())
            else -> Unit
        }

    /**
     * Each call builds its own chain from a new subject and MediatorLiveData, and it renders only
     * while lifecycleOwner is active. The Rx subscription joins the shared disposables, so it
     * lasts until onCleared rather than ending with lifecycleOwner.
     */
    fun <Model> observeViewState(
        lifecycleOwner: LifecycleOwner,
        renderer: (Model) -> Unit,
        transform: (State) -> Model,
    ) {
        val liveViewState = MediatorLiveData<Model>()
        val viewStateSubject: UnicastSubject<State> = UnicastSubject.create()

        viewStateSubject
            .map(transform)
            .subscribeOn(schedulers.computation)
            .observeOn(schedulers.mainThread)
            .subscribe(
                { liveViewState.value = it },
                { Logger.log(it) },
            ).addTo(disposables)

        liveViewState.addSource(stateLiveData) { viewStateSubject.onNext(it) }

        liveViewState.observe(lifecycleOwner) { renderer(it) }
    }

    /**
     * Nothing in this class sets the flag back to false.
     */
    fun stopCountDown() {
        reduceState {
            it.copy(stopCountDown = true)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing ends the state pipeline, any requests still running and every chain made by
        // observeViewState.
        disposables.dispose()
    }

    /**
     * A null status means that operation has not been started.
     */
    data class State(
        val basket: BasketCacheEntity?,
        val orderFinishStatus: Result<Unit>?,
        val banksDecisionsStatus: Result<BanksDecisions>?,
        val cancelVeldarelStatus: Result<Unit>?,
        val banksDecisionsCache: BanksDecisions?,
        val stopCountDown: Boolean,
    )

    sealed class Action {
        object ClearAction : Action()
        object DismissAction : Action()
        object ShowBanksAction : Action()
        object RetryAction : Action()
        data class FinalOrder(val invoiceNumber: String) : Action()
        object OrderAction : Action()
    }
}
