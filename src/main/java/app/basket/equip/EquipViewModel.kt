/*
 * Holds the state of a screen that requests an SMS code for a phone number. On creation it
 * subscribes to the basket and copies its client into the state. equip() sends the stored number
 * with the 380 prefix and moves the response through loading, success or error. Each successful
 * result is also sent once through a separate event flow. Every Rx subscription goes into one
 * CompositeDisposable, which is disposed in onCleared.
 */
package app.basket.equip

import timber.log.Timber
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import app.ui.state.Result as Resource
import app.state.ValueDispatcher as SingleEvent
import app.state.StateHolder
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.domain.models.entity.Client
import app.basket2.BasketRepository
import io.reactivex.rxkotlin.plusAssign
import kotlinx.coroutines.flow.Flow

class EquipViewModel(
    private val schedulers: SchedulerProvider,
    private val basketUseCase: BasketRepository,
    initialState: State
) : ViewModel() {

    /**
     * Collects the basket subscription and every equip() request so that onCleared can stop them
     * together.
     */
    private val disposables = CompositeDisposable()

    private val state = StateHolder(initialState, viewModelScope)
    /**
     * One-shot channel for the value returned by a successful SMS request, read through
     * observePhoneNumber().
     */
    private val phoneEvents = SingleEvent<String>(viewModelScope)

    /**
     * Constructor used for injection; it starts with phone number, client and response all null.
     */
    @Inject constructor(
        schedulers: SchedulerProvider,
        basketUseCase: BasketRepository
    ) : this(schedulers, basketUseCase, State(null, null, null))

    /**
     * Work runs on the io scheduler and results arrive on main. Every basket emission replaces the
     * client, and errors are only logged.
     */
    init {
        disposables.add(
            basketUseCase.getBasket()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({ basketEntity ->
                    state.update { it.copy(client = basketEntity.client) }
                }, { error ->
                    Timber.e(error)
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * The loading state is set on subscribe, before the request runs. Each call starts a new
     * request.
     */
    fun equip() {
        disposables.add(
            // 380 — телефонний код України
            basketUseCase.requestSmsCode("380${state.value.phoneNumber}")
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .doOnSubscribe { state.update { it.copy(equipResponse = Resource.loading()) } }
                .subscribe({
                    state.update { it.copy(equipResponse = Resource.success(Unit)) }
                    // The value the request emits is passed on to observers of
                    // observePhoneNumber().
                    phoneEvents.dispatch(it)
                }, { error ->
                    Timber.e(error)
                    // The error is kept in the state so that observers can show it.
                    state.update { it.copy(equipResponse = Resource.error(error)) }
                })
        )
    }

    /**
     * Only a number of exactly nine characters is kept; anything else, including null, clears it.
     * For example, "671234567" is stored, while "0671234567" (ten characters) becomes null.
     */
    fun setPhoneNumber(phone: String?) {
        val number = phone.takeIf {
            (phone?.length == 9)
        }
        state.update { it.copy(phoneNumber = number) }
    }

    fun observePhoneNumber(): Flow<String> = phoneEvents.getFlow()

    fun getClientPhone(): String? = state.value.client?.phoneNumber?.withoutPrefix()

    fun observeState() = state.flow

    /**
     * Immutable screen state; each change goes through copy() in state.update.
     */
    data class State(
        val phoneNumber: String?,
        val client: Client?,
        val equipResponse: Resource<Unit>?
    )

    companion object
}
