/*
 * Text comes in through two paths: onQueryInput mirrors it into searchQuery, and onQueryChanged
 * keeps it as pendingSearch only when it is 9 or 10 characters long. onSearchClicked runs one
 * lookup at a time and marks the chosen branch as loading. When the lookup ends, the result is
 * stored and either ClientSelected or the error is sent. State changes only through update, which
 * sets the LiveData value and so has to run on the main thread.
 */
package veldarel.clientsearch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.domain.client.ClientRepository
import app.paging.Schedulers
import app.ui.state.Result
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import livedata.SingleEventLiveData
import ua.lanlefen.domain.models.PhoneNumber
import ua.lanlefen.domain.models.entity.Client

/**
 * Searches a client for a credit: a 10-digit query by ITN, a 9-digit local number by phone.
 */
class VeldarelClientSearchViewModel @Inject constructor(
    private val clients: ClientRepository,
    private val schedulers: Schedulers
) : ViewModel() {

    data class State(
        val isItnSearch: Boolean = false,
        val isPhoneSearch: Boolean = false,
        val itn: String? = null,
        val phone: String? = null,
        val itnClient: Result<Client>? = null,
        val phoneClient: Result<Client>? = null,
        val pendingSearch: String? = null
    )

    sealed class Event {
        object Dismiss : Event()
        data class ClientSelected(val client: Client) : Event()
        data class NewClient(val phone: String?, val ikn: String?) : Event()
    }

    private val state = MutableLiveData(State())
    private val query = MutableLiveData<String?>()
    private var search: Disposable? = null

    val events: LiveData<Event> = SingleEventLiveData()
    val errors: LiveData<Throwable> = SingleEventLiveData()
    val searchQuery: LiveData<String?> get() = query

    fun <ViewState> observeState(
        lifecycleOwner: LifecycleOwner,
        renderer: (ViewState) -> Unit,
        mapState: (State) -> ViewState
    ) = state.observe(lifecycleOwner, Observer { renderer(mapState(it)) })

    fun sendEvent(event: Event) {
        (events as SingleEventLiveData).value = event
    }

    fun onQueryInput(input: CharSequence) {
        if (query.value != input.toString()) query.value = input.toString()
    }

    fun onQueryChanged(input: CharSequence) {
        // Any other length clears the pending search, and onSearchClicked then returns early. For
        // example, "05012" gives null.
        update { copy(pendingSearch = input.toString().takeIf { it.length == 10 || it.length == 9 }) }
    }

    fun onSearchClicked() {
        val pending = state.value?.pendingSearch ?: return
        // Disposing the earlier lookup means only the latest search writes its result.
        search?.dispose()
        // Nine characters are read as a local phone number: "501234567" becomes "380501234567" and
        // itn stays null. Ten characters become itn, and phone stays null.
        val phone = "380$pending".takeIf { pending.length == 9 }
        val itn = pending.takeIf { phone == null }
        val lookup = if (phone != null) clients.getClientByPhone(PhoneNumber(phone), false)
        else clients.getClientByIdentification(pending)
        // Exactly one of itn and phone is non-null. The other branch's value and result are reset
        // to null, which clears what an earlier search left behind.
        update {
            copy(isItnSearch = itn != null, isPhoneSearch = phone != null, itn = itn, phone = phone,
                itnClient = itn?.let { Result.loading() }, phoneClient = phone?.let { Result.loading() })
        }
        // Both callbacks run on the main thread, and found picks the branch by whether itn is set.
        // A success both stores the client and sends ClientSelected.
        search = lookup.subscribeOn(schedulers.io()).observeOn(schedulers.mainThread()).subscribe(
            { client -> found(itn, Result.success(client)); sendEvent(Event.ClientSelected(client)) },
            { error -> found(itn, Result.failure(error)); (errors as SingleEventLiveData).value = error })
    }

    /**
     * Passes the phone and ITN from the last search, one of which is null. It returns null,
     * without sending anything, if there is no state.
     */
    fun onNewClientClicked() = state.value?.let { sendEvent(Event.NewClient(it.phone, it.itn)) }

    private fun found(itn: String?, result: Result<Client>) =
        update { if (itn != null) copy(itnClient = result) else copy(phoneClient = result) }

    private fun update(operation: State.() -> State) {
        // The state starts as State(), so the value is not null here.
        state.value = state.value!!.operation()
    }

    override fun onCleared() {
        search?.dispose()
    }
}
