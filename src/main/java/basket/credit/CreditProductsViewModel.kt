package basket.credit

import javax.inject.Inject
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.basket2.BasketRepository
import app.paging.Schedulers
import app.ui.state.Result
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import livedata.SingleEventLiveData
import io.reactivex.subjects.UnicastSubject
import logging.ErrorLogger as Logger
import java.util.concurrent.TimeUnit
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.BankCredit
import ua.lanlefen.domain.models.network.CreditType

/**
 * Holds the credit products screen state as one immutable State. Every change is posted as a
 * reducer function, folded in order over the previous State, and published to stateLiveData on the
 * main thread. Screens read it through bindState, while one-off effects and error messages go out
 * as single events.
 */
class CreditProductsViewModel(
    private val basketUseCase: BasketRepository,
    private val schedulers: Schedulers,
    private val analytic: AnalyticsTracker,
    initialState: State,
) : ViewModel() {

    /**
     * Injected entry point that starts from an empty State: no results, no basket price, no
     * selection, and isPartsPay false.
     */
    @Inject constructor(
        basketUseCase: BasketRepository,
        schedulers: Schedulers,
        analytic: AnalyticsTracker
    ) : this(
        basketUseCase,
        schedulers,
        analytic,
        State(
            null,
            null,
            null,
            null,
            null,
            false
        )
    )

    /**
     * Must be set through setCreditTypes before emitting a CreditProducts effect, because
     * trackCreditTypes reads it and an unset lateinit throws.
     */
    private lateinit var _creditTypes: ArrayList<CreditType>
    val creditTypes: ArrayList<CreditType>
        get() = _creditTypes
    /**
     * Kept apart from disposables so that each loadCredits call can cancel only the request still
     * in flight.
     */
    private var fetchDisposable: Disposable? = null
    private val disposables = CompositeDisposable()

    private val stateLiveData = MediatorLiveData<State>()
    private val _effectsLiveData = SingleEventLiveData<Effect>()
    private val _errorMessageLiveData = SingleEventLiveData<Int>()

    val effectsLiveData: LiveData<Effect> = _effectsLiveData
    val errorMessageLiveData: LiveData<Int> = _errorMessageLiveData

    /**
     * A UnicastSubject accepts a single observer, and the scan pipeline in init is that observer.
     */
    private val operationSubject: UnicastSubject<(State) -> State> =
        UnicastSubject.create()

    init {
        // scan first emits initialState, then applies each posted operation to the latest State.
        // distinctUntilChanged relies on the data class equality of State, so a reducer that
        // changes nothing sends no update.
        disposables.add(
            operationSubject
                .scan(initialState) { previous: State, operation -> operation(previous) }
                .distinctUntilChanged()
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(
                    { value -> stateLiveData.value = value },
                    { error -> Logger.logException(error) })
        )

        val basketLiveData = basketUseCase.getActiveBasketLive()
        // A MediatorLiveData only observes its sources while it is itself observed. This basket
        // source is therefore active only while some bindState LiveData is active.
        stateLiveData.addSource(basketLiveData) { basket ->
            postReduce { previous ->
                previous.copy(
                    basketDiscountPrice = basket?.discountPrice
                )
            }
        }
    }

    /**
     * Reducers run in the order they are posted, so later calls see the results of earlier ones.
     */
    private fun postReduce(operation: (State) -> State) {
        operationSubject.onNext(operation)
    }

    override fun onCleared() {
        fetchDisposable?.dispose()
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Only CreditProducts effects are tracked. If the list holds both CREDIT and PARTS_PAY, only
     * the CREDIT event is sent.
     */
    private fun trackCreditTypes(effect: Effect) {
        when (effect) {
            is Effect.CreditProducts -> {
                if (_creditTypes.contains(CreditType.CREDIT)) {
                    analytic.track(AnalyticsTracker.Event.NextStepCredit())
                } else if (_creditTypes.contains(CreditType.PARTS_PAY)) {
                    analytic.track(AnalyticsTracker.Event.NextStepCreditPart())
                }
            }
            else -> {}
        }
    }

    /**
     * Example: firstPayment 0f and monthCount -3 request (null, null) from the backend, but the
     * State still records 0f and -3 as the user's selection.
     */
    fun loadCredits(firstPayment: Float?, monthCount: Int?) {
        // Non-positive values are requested as null
        val positiveFirstPayment = if (firstPayment == null || firstPayment > 0) firstPayment else null
        val selectedMonths = if (monthCount == null || monthCount > 0) monthCount else null
        postReduce { it.copy(selectedFirstPayment = firstPayment, monthCount = monthCount) }

        // Disposing the previous request drops its pending result, so a slower earlier response
        // cannot overwrite a newer one.
        fetchDisposable?.dispose()
        // The 300 ms delay is applied to each response before it reaches the subscriber.
        fetchDisposable = basketUseCase.getCreditProducts(positiveFirstPayment, selectedMonths)
            .delay(300, TimeUnit.MILLISECONDS)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe {
                // Marks the request as loading as soon as it is subscribed, before the delayed
                // response arrives.
                postReduce {
                    it.copy(fetchCreditsResult = Result.loading())
                }
            }
            .subscribe(
                { response ->
                    postReduce {
                        it.copy(fetchCreditsResult = Result.success(response.bankCredits))
                    }
                },
                {
                    // On failure the error is stored in the State, logged, and a generic message
                    // resource is sent once to the error observer.
                    postReduce { previous ->
                        previous.copy(fetchCreditsResult = Result.failure(it))
                    }
                    Logger.logError(it)
                    _errorMessageLiveData.value = R.string.backend_default_error
                })
    }

    /**
     * Fetches without parameters into a separate State field. The subscription goes to
     * disposables, so loadCredits never cancels it, and each call starts a new request.
     */
    fun fetchInitialCredits() {
        disposables.add(
            basketUseCase.getCreditProducts()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe {
                    postReduce {
                        it.copy(initialFetchCreditsResult = Result.loading())
                    }
                }
                .subscribe(
                    {
                        postReduce { previous ->
                            previous.copy(
                                initialFetchCreditsResult = Result.success(it.bankCredits)
                            )
                        }
                    },
                    {
                        postReduce { previous ->
                            previous.copy(
                                initialFetchCreditsResult = Result.failure(it)
                            )
                        }
                        Logger.logError(it)
                        _errorMessageLiveData.value = R.string.backend_default_error
                    })
        )
    }

    /**
     * Analytics are tracked before the effect is delivered to observers.
     */
    fun emitEffect(to: Effect) {
        trackCreditTypes(to)
        _effectsLiveData.value = to
    }

    /**
     * Stores the types for later tracking and derives isPartsPay from them.
     */
    fun setCreditTypes(types: ArrayList<CreditType>) {
        this._creditTypes = types
        postReduce { previous -> previous.copy(isPartsPay = types.contains(CreditType.PARTS_PAY)) }
    }

    /**
     * Each call builds its own LiveData and subject. Every State passes through transform, and the
     * resulting view state is rendered on the main thread while lifecycleOwner is active.
     */
    fun <ViewState> bindState(
        lifecycleOwner: LifecycleOwner,
        renderer: (ViewState) -> Unit,
        transform: (State) -> ViewState
    ) {
        val liveViewState = MediatorLiveData<ViewState>()
        val stateSubject = UnicastSubject.create<State>()
        disposables.add(
            stateSubject
                .map(transform)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.mainThread())
                .subscribe(
                    { liveViewState.value = it },
                    { Logger.logError(it) })
        )

        // Subscribing here is what makes stateLiveData active, which in turn enables its basket
        // source.
        liveViewState.addSource(stateLiveData) { stateSubject.onNext(it) }
        liveViewState.observe(lifecycleOwner) {
            renderer(it)
        }
    }

    /**
     * Equality of these fields decides whether a new State is emitted.
     */
    data class State(
        val initialFetchCreditsResult: Result<List<BankCredit>>?,
        val fetchCreditsResult: Result<List<BankCredit>>?,
        val basketDiscountPrice: Float?,
        val selectedFirstPayment: Float?,
        val monthCount: Int?,
        val isPartsPay: Boolean
    )

    /**
     * One-off navigation or action events, each delivered to observers only once.
     */
    sealed class Effect {
        data class CreditProducts(
            val credits: List<BankCredit>,
            val firstPayment: Float?,
            val monthCount: Int?
        ) : Effect()

        object Reset : Effect()
    }

}
