/*
 * Looks up a client by phone number for one of two bank ids, and links a credit product to a
 * client. Every state change is a reducer function pushed into a single subject. The subject folds
 * the reducers over the previous State on the computation scheduler and publishes the results to
 * LiveData on the main thread. One-shot navigation effects and error message ids go through
 * single-event LiveData. A new search cancels the previous one, while link requests stay in the
 * shared disposable set until the ViewModel is cleared.
 */
package app.valmevo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.basket2.BasketRepository
import app.domain.client.ClientRepository
import app.paging.Schedulers
import app.ui.state.Result
import logging.ErrorLogger as Logger
import app.valmevo.ValmeVoDialog.CreditData
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.UnicastSubject
import javax.inject.Inject
import livedata.SingleEventLiveData
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity

/**
 * The primary constructor takes the starting State, so the ViewModel can begin from any state; the
 * injected constructor starts with both results null.
 */
class BankLinkViewModel(
    private val clientUseCase: ClientRepository,
    private val basketUseCase: BasketRepository,
    private val schedulers: Schedulers,
    initialState: State = State(null, null),
) : ViewModel() {

    @Inject constructor(clientUseCase: ClientRepository, basketUseCase: BasketRepository, schedulers: Schedulers) :
        this(clientUseCase, basketUseCase, schedulers, State(null, null))

    /**
     * A null result means that operation has not started yet; otherwise Result carries loading,
     * success or failure.
     */
    data class State(
        val searchResult: Result<Client>?,
        val linkResult: Result<Unit>?,
    )

    sealed class Effect {
        object Dismiss : Effect()
        object Finish : Effect()
        data class OpenMonoClient(val clientId: String, val phoneNumber: String) : Effect()
    }

    private val disposables = CompositeDisposable()
    private val stateLiveData = MediatorLiveData<State>()
    private val effectSubject = SingleEventLiveData<Effect>()
    private val messageSubject = SingleEventLiveData<Int>()
    /**
     * A UnicastSubject allows only one observer, the subscription made in init, and it buffers
     * reducers sent before that subscription is active, so early dispatches are not lost.
     */
    private val operationSubject: UnicastSubject<(State) -> State> = UnicastSubject.create()

    val effects: LiveData<Effect> get() = effectSubject
    /**
     * Holds the value passed to setCreditData; linkClient receives its credit data as a parameter.
     */
    private var creditData: CreditData? = null
    /**
     * Kept outside disposables so that a later search or onCleared can cancel just this request.
     */
    private var pendingSearch: Disposable? = null


    init {
        // scan applies each reducer to the last emitted state, and distinctUntilChanged drops a
        // result that equals the previous State by data class equality.
        val states = operationSubject
            .scan(initialState, StateReducer)
            .distinctUntilChanged()
            .subscribeOn(schedulers.computation2())
            .observeOn(schedulers.mainThread2())
        // If the stream fails, the error goes to ErrorLogger and the stream ends, so later
        // dispatches no longer reach stateLiveData.
        val subscription = states.subscribe(stateLiveData::setValue, ErrorLogger)
        disposables += subscription
    }

    fun startSearch(phoneNumber: String, bankId: String) {
        // The old search is cancelled before the length check, so even invalid input stops an
        // earlier request.
        pendingSearch?.dispose()
        // Only a local number of exactly nine digits is searched; for example, "501234567" becomes
        // "380501234567".
        if (phoneNumber.length == PHONE_NUMBER_40_LENGTH) {
            val number = PhoneNumber("${PHONE_NUMBER_40_PREFIX}${phoneNumber}")
            // An unknown bank id leaves no pending search.
            pendingSearch = when (bankId) {
                PRIVATE_BANK -> {
                    searchForAccount(number)
                }
                MONO_BANK -> {
                    searchForMonoClient(number)
                }
                else -> null
            }
        }
    }

    fun setCreditData(data: CreditData) {
        this.creditData = data
    }

    /**
     * The loading state is dispatched on subscribe, before the request runs. On success,
     * linkResult becomes success and a Finish effect is sent. On failure, the error is stored,
     * logged and the default message is posted.
     */
    fun linkClient(clientId: ClientEntity.Id, creditData: CreditData) {
        val disposable = basketUseCase.linkCreditProduct(
            clientId = clientId,
            bankId = creditData.bankId,
            productId = creditData.productId,
            firstPayment = creditData.firstPayment,
            months = creditData.month,
        )
            .subscribeOn(schedulers.io2())
            .observeOn(schedulers.mainThread2())
            .doOnSubscribe { dispatch(SetLinkLoading) }
            .subscribe(
                {
                    // The state is updated before the effect is sent, so the finished state is in
                    // place when Finish is handled.
                    dispatch(SetLinkSuccess)
                    sendEffect(Effect.Finish)
                },
                { e ->
                    dispatch { it.copy(linkResult = Result.failure(e)) }
                    Logger.logError(e)
                    postDefaultError()
                }
            )
        // Link requests are not cancelled by a new search, and repeated calls run side by side.
        disposable.addTo(disposables)
    }

    fun sendEffect(to: Effect) {
        effectSubject.value = to
    }

    /**
     * Each call builds its own chain. Every value from stateLiveData goes into a fresh subject, is
     * mapped on the computation thread and is rendered on the main thread. The source is active
     * only while the lifecycle owner keeps liveViewState observed.
     */
    fun <ViewState> observeState(
        lifecycleOwner: LifecycleOwner,
        renderer: (ViewState) -> Unit,
        transform: (State) -> ViewState,
    ) {
        val liveViewState = MediatorLiveData<ViewState>()
        val stateSubject = UnicastSubject.create<State>()
        val subscription = stateSubject
            .map { transform(it) }
            .subscribeOn(schedulers.computation2())
            .observeOn(schedulers.mainThread2())
            .subscribe(liveViewState::setValue, ErrorReporter)
        disposables += subscription
        liveViewState.addSource(stateLiveData) { stateSubject.onNext(it) }
        liveViewState.observe(lifecycleOwner, renderer)
    }

    override fun onCleared() {
        super.onCleared()
        // pendingSearch is not in disposables, so it has to be disposed separately.
        pendingSearch?.dispose()
        disposables.dispose()
    }

    private fun dispatch(reducer: (State) -> State) {
        operationSubject.onNext(reducer)
    }

    private fun postDefaultError() {
        messageSubject.value = R.string.backend_default_error
    }

    private fun searchForAccount(phoneNumber: PhoneNumber): Disposable {
        return clientUseCase
            .getClientByPhoneNumber(phoneNumber)
            .subscribeOn(schedulers.io2())
            .observeOn(schedulers.mainThread2())
            .doOnSubscribe { dispatch(SetSearchLoading) }
            .subscribe(
                { client ->
                    dispatch { it.copy(searchResult = Result.success(client)) }
                },
                { e ->
                    dispatch { it.copy(searchResult = Result.failure(e)) }
                    Logger.logError(e)
                    postDefaultError()
                }
            )
    }

    /**
     * Sends a code to the phone number. On success, linkResult is marked success and
     * OpenMonoClient is emitted with the returned client id and the full prefixed number. A
     * failure is stored in searchResult.
     */
    private fun searchForMonoClient(phoneNumber: PhoneNumber): Disposable {
        return clientUseCase
            .sendRalbeviaCode(phoneNumber)
            .subscribeOn(schedulers.io2())
            .observeOn(schedulers.mainThread2())
            .doOnSubscribe { dispatch(SetMonoSearchLoading) }
            .subscribe(
                {
                    dispatch(SetMonoLinkSuccess)
                    sendEffect(Effect.OpenMonoClient(it.clientId, phoneNumber.value))
                },
                { e ->
                    dispatch { it.copy(searchResult = Result.failure(e)) }
                    Logger.logError(e)
                    postDefaultError()
                }
            )
    }

    /**
     * Lets scan treat each dispatched function as the next state transition.
     */
    private object StateReducer : (State, (State) -> State) -> State {
        override fun invoke(state: State, stateTransformation: (State) -> State): State {
            return stateTransformation(state)
        }
    }

    private object ErrorLogger : (Throwable) -> Unit {
        override fun invoke(value: Throwable) {
            Logger.logException(value)
        }
    }

    private object ErrorReporter : (Throwable) -> Unit {
        override fun invoke(value: Throwable) {
            Logger.report(value)
        }
    }

    /**
     * These reducers are stateless objects; each replaces one result field and leaves the other
     * untouched.
     */
    private object SetLinkLoading : (State) -> State {
        override fun invoke(state: State): State {
            return state.copy(linkResult = Result.loading())
        }
    }

    private object SetLinkSuccess : (State) -> State {
        override fun invoke(state: State): State {
            return state.copy(linkResult = Result.success(Unit))
        }
    }

    private object SetSearchLoading : (State) -> State {
        override fun invoke(state: State): State {
            return state.copy(searchResult = Result.loading())
        }
    }

    private object SetMonoSearchLoading : (State) -> State {
        override fun invoke(state: State): State {
            return state.copy(searchResult = Result.loading())
        }
    }

    private object SetMonoLinkSuccess : (State) -> State {
        override fun invoke(state: State): State {
            return state.copy(linkResult = Result.success(Unit))
        }
    }

    private companion object {
        // Local number without the country code
        const val PHONE_NUMBER_40_LENGTH = 9
        /**
         * Prepended to the nine-digit local number to form the full number.
         */
        const val PHONE_NUMBER_40_PREFIX = "380"
        /**
         * startSearch compares the caller's bankId string with these values to choose the search
         * path.
         */
        const val PRIVATE_BANK = "14360080"
        const val MONO_BANK = "21133352"
    }
}
