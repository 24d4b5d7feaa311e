/*
 * Drives an order search screen. Searches by id, phone or scanned barcode write a loading state
 * and then a success or failure into one StateTransformer store, and order history from the
 * repository streams into the same state from init onward. Creating a basket from a found order
 * runs through RxJava on the IO scheduler. Both create methods share one disposable, so a new
 * request cancels the one in progress. The outcome goes into createResponse and also out as a
 * one-off Action through an unbounded channel. The UI renders getState() and collects getActions()
 * for events.
 */
package raldaria

import logging.ErrorLogger as Logger
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker.Event.SearchStartedEvent
import javax.inject.Inject
import coroutines.singleSafe
import app.basket2.BasketRepository
import app.domain.client.ClientRepository
import app.orders.RaldaRiaRepository
import app.ui.state.Result
import app.state.StateTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import ua.lanlefen.domain.models.network.BasketCreationFromRaldaRiaRequest
import ua.lanlefen.domain.models.network.RaldaRiaHistoryEntity
import ua.lanlefen.domain.models.network.RaldaRiaSearchResponse

/**
 * The primary constructor takes the starting state directly; the injected constructor below
 * supplies an empty one.
 */
class RaldaRiaViewModel(
    private val basketUseCase: BasketRepository,
    private val raldaRiaUseCase: RaldaRiaRepository,
    private val clientsUseCase: ClientRepository,
    private val analytic: AnalyticsTracker,
    initialState: State
) : ViewModel() {

    /**
     * Starts with no search type, no expanded orders, no results, no query and an empty history.
     */
    @Inject constructor(
        basketUseCase: BasketRepository,
        raldaRiaUseCase: RaldaRiaRepository,
        clientsUseCase: ClientRepository,
        analytic: AnalyticsTracker
    ) : this(
        basketUseCase,
        raldaRiaUseCase,
        clientsUseCase,
        analytic,
        State(null, emptyList(), null, null, emptyList(), null)
    )

    /**
     * Every change below goes through transform, whose lambda receives the current State and
     * returns a modified copy.
     */
    private val store = StateTransformer(initialState, scope = viewModelScope)

    /**
     * Unbounded buffer, so an action sent while getActions() is not being collected waits for
     * the next collector.
     */
    private val actions = Channel<Action>(Channel.UNLIMITED)
    /**
     * Shared by both create methods, so starting either one disposes whichever creation is still
     * running.
     */
    private var createBasketDisposable: Disposable? = null

    init {
        trackEvent(AnalyticsTracker.TitledScreen.ScreenOpened)
        // The subscription lives as long as viewModelScope, so each repository update replaces
        // history until the view model is cleared.
        raldaRiaUseCase.observeOrderHistory()
            .onEach { history ->
                store.transform { it.copy(history = history) }
            }
            .launchIn(viewModelScope)
    }

    fun searchById(orderId: String) {
        // The query is stored before any result arrives.
        store.transform { it.copy(searchQuery = orderId) }
        makeSearch {
            raldaRiaUseCase.fetchById(orderId)
        }
    }

    fun searchByPhone(number: String) {
        // Prefix the country code; a complete number has 12 digits
        val formattedNumber = "380" + number
        // Example: the 9-digit entry 671234567 becomes 380671234567, which is 12 characters, so
        // the search proceeds. An 8- or 10-digit entry returns silently without touching state.
        if (formattedNumber.length != 12) {
            return
        }
        // State keeps the number as the user typed it, while the repository receives the prefixed
        // form.
        store.transform { it.copy(searchQuery = number) }
        makeSearch {
            raldaRiaUseCase.searchOrdersByNumber(formattedNumber)
        }
    }

    /**
     * All search paths run through here: it tracks the search start, marks response as loading,
     * then runs supplier on the IO dispatcher within viewModelScope and writes success or failure
     * into response.
     */
    private fun makeSearch(supplier: suspend () -> List<RaldaRiaSearchResponse>) {
        trackEvent(SearchStartedEvent())

        store.transform { it.copy(response = Result.loading()) }

        singleSafe(viewModelScope, Dispatchers.IO) { supplier() }
            .subscribe(
                { response ->
                    store.transform { it.copy(response = Result.success(response)) }
                    Logger.info(response.toString())
                },
                {
                    store.transform { state -> state.copy(response = Result.failure(it)) }
                    Logger.error(it)
                }
            )
    }

    fun trackEvent(event: AnalyticsTracker.Event) {
        analytic.track(event)
    }

    /**
     * An id already present is removed, otherwise it is appended; adding happens only when the id
     * is absent, so the list holds no duplicates.
     */
    fun toggleExpandedOrder(orderId: String) {
        store.transform {
            it.copy(
                expandedOrderIds = if (it.expandedOrderIds.contains(orderId)) {
                    it.expandedOrderIds - orderId
                } else {
                    it.expandedOrderIds + orderId
                }
            )
        }
    }

    /**
     * Completion-based variant: success yields no basket id and only ends in Action.Completed.
     */
    fun createBasketCompletable(orderId: String, mode: BasketCreationFromRaldaRiaRequest.Mode) {
        store.transform {
            it.copy(createResponse = Result.loading())
        }

        // Disposing first means only the latest request can update createResponse.
        createBasketDisposable?.dispose()
        createBasketDisposable = basketUseCase.createBasketFromOrder(orderId, mode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onCreateComplete()
            }, {
                store.transform { state -> state.copy(createResponse = Result.failure(it)) }
                Logger.error(it)
            })
    }

    /**
     * Id-returning variant: the emitted basket id is forwarded in FinishAndInvoiceOpen.
     */
    fun createBasketSingle(orderId: String, mode: BasketCreationFromRaldaRiaRequest.Mode) {
        store.transform {
            it.copy(createResponse = Result.loading())
        }

        createBasketDisposable?.dispose()
        createBasketDisposable = basketUseCase.createBasketFromOrderId(orderId, mode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ basketId ->
                store.transform { state -> state.copy(createResponse = Result.success(Unit)) }
                dispatch(Action.FinishAndInvoiceOpen(basketId))
            }, {
                store.transform { state -> state.copy(createResponse = Result.failure(it)) }

                Logger.error(it)
            })
    }

    private fun onCreateComplete() {
        // Success is written to state before the action is queued.
        store.transform { it.copy(createResponse = Result.success(Unit)) }
        dispatch(Action.Completed)
    }

    fun dispatch(action: Action) {
        // On an unlimited channel trySend always succeeds; with no active collector the action
        // is queued until the UI collects it.
        actions.trySend(action)
    }

    /**
     * Acts as a back step: with no active search type the UI is sent Unavailable; otherwise the
     * search is reset, while history and expanded orders stay as they are.
     */
    fun checkSearchType() {
        when (store.currentState.searchType) {
            null -> dispatch(Action.Unavailable)
            // Leave the current search: clear its type, results and query
            else -> store.transform { it.copy(searchType = null, response = null, searchQuery = null) }
        }
    }

    fun onBarcodeScanned(barcode: String) {
        // The type is set before any lookup, so it stays BARCODE even when the lookup fails.
        store.transform { it.copy(searchType = State.SearchType.BARCODE) }

        // A failed client lookup writes the failure straight into response with no loading step,
        // since makeSearch is only reached once the client is found.
        if (barcode.startsWith("293")) {
            // Client card: look up the client and search by the client's phone number
            singleSafe(viewModelScope, Dispatchers.IO) { clientsUseCase.findClientByCardNumber(barcode) }
                .subscribe({ client ->
                    makeSearch {
                        raldaRiaUseCase.searchOrdersByNumber(client.phoneNumber.value)
                    }
                }, {
                    store.transform { state -> state.copy(response = Result.failure(it)) }
                    Logger.error(it)
                })
        } else {
            makeSearch {
                raldaRiaUseCase.searchOrdersByBarcode(barcode)
            }
        }
    }

    fun setSearchType(type: State.SearchType) {
        store.transform { it.copy(searchType = type) }
    }

    /**
     * Coroutine work ends with viewModelScope, but the Rx subscription lies outside it and must be
     * disposed here.
     */
    override fun onCleared() {
        createBasketDisposable?.dispose()
        super.onCleared()
    }

    private companion object

    fun getState(): Flow<State> = store.stateFlow

    /**
     * receiveAsFlow delivers each action to only one collector, and an action that has been
     * received is not replayed to later collectors.
     */
    fun getActions(): Flow<Action> = actions.receiveAsFlow()

    data class State(
        val searchType: SearchType?,
        val expandedOrderIds: List<String>,
        val response: Result<List<RaldaRiaSearchResponse>>?,
        val createResponse: Result<Unit>?,
        val history: List<RaldaRiaHistoryEntity>,
        val searchQuery: String?
    ) {
        enum class SearchType {
            ID,
            PHONE,
            BARCODE
        }
    }

    sealed class Action {
        object Completed : Action()
        object Unavailable : Action()
        data class FinishAndInvoiceOpen(val basketId: String) : Action()
        data class IssuancePaid(val orderId: String) : Action()
        data class CancelPaid(val orderId: String) : Action()
    }
}
