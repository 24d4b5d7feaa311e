/*
 * Holds the state of a client search screen by folding functions of type State to State, sent
 * through operationSubject, into one State with scan. Each distinct result is published to
 * viewStateLive on the main thread. Lookups by ITN or phone number each emit a loading operation,
 * then a success or failure operation; success also dispatches EditClient, and failure also goes
 * to errors. The basket's client is copied into state as the basket emits. Views read state
 * through observeState, and onCleared ends every subscription.
 */
package app.talrinor

import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker.Event
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.basket2.BasketRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.domain.client.ClientRepository
import livedata.SingleEventLiveData
import app.paging.Schedulers
import app.ui.state.Result
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.Client
import io.reactivex.rxkotlin.plusAssign

class ClientSearchViewModel(
    private val clientUseCase: ClientRepository,
    private val basketUseCase: BasketRepository,
    private val schedulers: Schedulers,
    private val analytic: AnalyticsTracker,
    initialState: State
) : ViewModel() {

  /**
   * Starts with both flags false and every result, remembered input and client null.
   */
  constructor(
      clientUseCase: ClientRepository,
      basketUseCase: BasketRepository,
      schedulers: Schedulers,
      analytic: AnalyticsTracker
  ) : this(
      clientUseCase,
      basketUseCase,
      schedulers,
      analytic,
      State(false, false, null, null, null, null, null, null))

  private val disposables = CompositeDisposable()
  private val viewStateLive = MediatorLiveData<State>()
  private val intents: SingleEventLiveData<Intent> = SingleEventLiveData()
  private val phoneNumberSubject = SingleEventLiveData<String?>()
  /**
   * Holds only the latest lookup, so a new search disposes it and a slower earlier reply cannot
   * overwrite newer state.
   */
  private var searchDisposable: Disposable? = null
  private val errorSubject = SingleEventLiveData<Throwable>()
  private val operationSubject = PublishSubject.create<(State) -> State>()

  data class State(
      val itnSkipped: Boolean,
      val notFoundBuItn: Boolean,
      val phoneSearchResult: Result<Client>?,
      val itnSearchResult: Result<Client>?,
      val linkResult: Result<Unit>?,
      val lastPhoneNumber: String?,
      val lastItn: String?,
      val client: Client?
  )

  sealed class Intent {
    data class EditClient(val client: Client) : Intent()
    data class CreateClient(val phoneNumber: String?, val itn: String?) : Intent()
    object SkipItnIntent : Intent()
  }

  /**
   * Operations reach the scan in the order emitOperation is called, so each one sees the state
   * left by the one before.
   */
  init {
    // Each operation is folded into the current state.
    disposables += operationSubject
        .scan(initialState) { state, operation -> operation(state) }
        .distinctUntilChanged()
        .subscribeOn(schedulers.computation())
        .observeOn(schedulers.mainThread())
        .subscribe({ state -> viewStateLive.value = state }, { Timber.wtf(it) })
    // Each basket emission replaces the client in state, including with null if the basket has no
    // client.
    disposables += basketUseCase
        .getBasket()
        .subscribeOn(schedulers.io())
        .observeOn(schedulers.mainThread())
        .subscribe(
                { basket -> emitOperation { copy(client = basket.client) } },
            { Timber.e(it) })
  }

  val intents2: LiveData<Intent>
    get() = intents

  private fun trackIntent(intent: Intent) {
    when (intent) {
      is Intent.SkipItnIntent -> {
        // With itnSkipped already true, the skip intent is tracked as CancelSearchPhoneNumber,
        // otherwise as CancelSearchItn.
        if (viewStateLive.value?.itnSkipped == true) {
          analytic.track(Event.CancelSearchPhoneNumber())
        } else {
          analytic.track(Event.CancelSearchItn())
        }
      }
      else -> Unit
    }
  }

  /**
   * The receiver lambda lets callers write copy(...) directly against whatever state is current
   * when the scan applies it.
   */
  private fun emitOperation(operation: State.() -> State) {
    operationSubject.onNext(operation)
  }

  /**
   * Analytics are tracked before the intent is published, so the event is recorded even if nothing
   * observes intents2.
   */
  fun dispatch(to: Intent) {
    trackIntent(to)
    intents.value = to
  }

  fun searchByItn(itn: CharSequence) {
    // The old lookup is disposed before the length check, so an input of another length cancels a
    // pending search and starts none.
    searchDisposable?.dispose()
    // Only exactly 10 characters start a lookup; for example, 9 or 11 characters leave state
    // unchanged.
    if (itn.length == 10) {
      searchDisposable = clientUseCase.getClientByIdentification(itn.toString())
          .subscribeOn(schedulers.io())
          .observeOn(schedulers.mainThread())
          .doOnSubscribe {
            // Starting an ITN lookup clears lastPhoneNumber, so only the ITN being searched is
            // remembered.
            emitOperation {
              copy(itnSearchResult = Result.loading(), lastPhoneNumber = null, lastItn = itn.toString())
            }
          }
          .subscribe(
              { client ->
                emitOperation {
                  copy(itnSearchResult = Result.success(client))
                }
                dispatch(Intent.EditClient(client))
              },
              { throwable ->
                emitOperation {
                  // Nothing in this class resets notFoundBuItn to false, so it stays true after a
                  // later successful lookup.
                  copy(notFoundBuItn = true, itnSearchResult = Result.failure(throwable))
                }
                errorSubject.value = throwable
              }
          )
    }
  }

  fun searchByPhone(phoneNumber: String) {
    searchDisposable?.dispose()
    if (phoneNumber.length == 9) {
      // The local number is stored with the country code prepended.
      val phone = PhoneNumber("380" + phoneNumber)
      searchDisposable = clientUseCase.getClientByPhone(phone, false)
          .subscribeOn(schedulers.io())
          .observeOn(schedulers.mainThread())
          .doOnSubscribe {
            emitOperation {
              // Stores phone.value rather than the nine digits as typed.
              copy(phoneSearchResult = Result.loading(), lastPhoneNumber = phone.value)
            }
          }
          .subscribe(
              { client ->
                emitOperation {
                  copy(phoneSearchResult = Result.success(client))
                }
                dispatch(Intent.EditClient(client))
              },
              { throwable ->
                emitOperation {
                  copy(phoneSearchResult = Result.failure(throwable))
                }
                errorSubject.value = throwable
              }
          )
    }
  }

  fun skipItn() {
    analytic.track(Event.WithoutItn())
    emitOperation {
      copy(itnSkipped = true)
    }
  }

  /**
   * The subscription made here lives in disposables until onCleared, whatever the lifecycleOwner's
   * state.
   */
  fun <ViewState> observeState(
      lifecycleOwner: LifecycleOwner,
      renderer: ViewState.() -> Unit,
      transform: State.() -> ViewState
  ) {
    val liveViewState = MediatorLiveData<ViewState>()
    val subject = PublishSubject.create<State>()
    disposables += subject.map(transform)
        .subscribeOn(schedulers.computation())
        .observeOn(schedulers.mainThread())
        .subscribe({ state -> liveViewState.value = state }, { Timber.e(it) })
    // Each new State goes through the subject, is transformed on the computation scheduler and set
    // back on the main thread before the renderer runs.
    liveViewState.addSource(viewStateLive) { viewState -> subject.onNext(viewState) }
    liveViewState.observe(lifecycleOwner, Observer { renderer(it) })
  }

  override fun onCleared() {
    super.onCleared()
    disposables.dispose()
    // searchDisposable is separate from disposables, so it needs its own dispose.
    searchDisposable?.dispose()
  }

  fun publishPhoneNumber() {
    // Emits null when there is no state yet or the state holds no client.
    phoneNumberSubject.value = viewStateLive.value?.client?.phoneNumber?.withoutPrefix()
  }

  val errors: LiveData<Throwable>
    get() = errorSubject

  val phoneNumbers: LiveData<String?>
    get() = phoneNumberSubject
}
