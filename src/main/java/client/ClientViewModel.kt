/*
 * Holds the state for one client's screen and exposes it as LiveData, with each action running its
 * repository call on the io scheduler and posting loading, data or error into its own private
 * state. Fetching a full or piece client stores the result in selectedClient, which drives the
 * client and baskets streams. Until a fetch succeeds, those two streams emit nothing. All
 * subscriptions are collected in one CompositeDisposable that is disposed when the ViewModel is
 * cleared.
 */
package client

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.basket2.BasketRepository
import app.domain.client.ClientRepository
import app.ui.extensions.parseDate
import javax.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.ui.state.Result as Resource
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.entity.ClientEntity
import ua.lanlefen.domain.models.entity.PieceClient
import ua.lanlefen.domain.models.network.ClientSalesResponse

class ClientViewModel @Inject constructor(
    private val clientUseCase: ClientRepository,
    private val basketUseCase: BasketRepository,
    private val schedulers: SchedulerProvider,
) : ViewModel() {
    /**
     * Owns every subscription started here, so onCleared can cancel them in one call and no
     * callback writes state after the ViewModel is gone.
     */
    private val disposables = CompositeDisposable()

    private val clientState = MutableLiveData<Resource<Client>>()
    /**
     * Set only by a successful fetchClient or fetchPieceClient. It is the single input for the
     * client and baskets streams.
     */
    private val selectedClient = MutableLiveData<Client>()
    private val favoriteState = MutableLiveData<Resource<Unit>>()
    private val purchasesState = MutableLiveData<Resource<List<ClientSalesResponse.Sale>>>()
    private val basketCreateState = MutableLiveData<Resource<Unit>>()

    val client: LiveData<Client> by lazy {
        // switchMap drops the previous repository source whenever a new client is selected.
        // Observers then only see updates for the latest fetched client.
        selectedClient.switchMap {
            clientUseCase.observeClient(it)
        }
    }

    val baskets: LiveData<List<BasketCacheEntity>> by lazy {
        selectedClient.switchMap {
            basketUseCase.observeBasketsByClient(it)
        }
    }
    val clientResult: LiveData<Resource<Client>>
        get() = clientState

    val favorite: LiveData<Resource<Unit>>
        get() = favoriteState

    val basketCreated: LiveData<Resource<Unit>>
        get() = basketCreateState

    val purchases: LiveData<Resource<List<ClientSalesResponse.Sale>>>
        get() = purchasesState

    /**
     * doOnSubscribe runs on the calling thread and sets value directly, so this and the other
     * fetch methods must be called from the main thread.
     */
    fun changeFavorite(client: Client, isFav: Boolean) {
        (if (isFav) {
            clientUseCase.addToFavorites(client)
        } else {
            clientUseCase.removeFromFavorites(client)
        })
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { favoriteState.value = Resource.loading<Unit>() }
            .subscribe(
                { favoriteState.value = Resource.data(Unit) },
                {
                    favoriteState.value = Resource.error(it)
                },
            ).addTo(disposables)
    }

    fun createBasket(client: Client) {
        basketUseCase.createNewActiveBasket(client)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { basketCreateState.value = Resource.loading<Unit>() }
            .subscribe(
                { basketCreateState.value =Resource.data(Unit) },
                { basketCreateState.value =Resource.error(it) },
            ).addTo(disposables)
    }

    /**
     * On success, the client is published to clientResult first and then selected. Selecting it
     * restarts the client and baskets observations for that client.
     */
    fun fetchClient(client: Client) {
        clientUseCase.fetchAndAddClient(client)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { clientState.value = Resource.loading() }
            .subscribe(
                { result ->
                    clientState.value = Resource.data(result)
                    selectedClient.value = result
                },
                { clientState.value =Resource.error(it) },
            ).addTo(disposables)
    }

    /**
     * Follows the same flow as fetchClient for a PieceClient, and reports into the same
     * clientResult state.
     */
    fun fetchPieceClient(client: PieceClient) {
        clientUseCase.fetchAndAddPieceClient(client)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { clientState.value = Resource.loading() }
            .subscribe(
                { result ->
                    clientState.value = Resource.data(result)
                    selectedClient.value = result
                },
                { clientState.value =Resource.error(it) },
            ).addTo(disposables)
    }

    fun fetchPurchases(id: ClientEntity.Id) {
        clientUseCase.getClientSales(id)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { purchasesState.value = Resource.loading() }
            .subscribe(
                { sales ->
                    // Newest sales first
                    val sortedSales = sales.sortedByDescending { it.date.parseDate("yyyy-MM-dd") }
                    purchasesState.value =Resource.data(sortedSales)
                },
                { purchasesState.value =Resource.error(it) },
            ).addTo(disposables)
    }

    /**
     * Sets the basket as active synchronously, without the schedulers, then reports success
     * through basketCreated at once. No loading or error state is emitted.
     */
    fun deleteBasket(basket: BasketCacheEntity) {
        basketUseCase.setActiveBasket(basket)
        basketCreateState.value =Resource.data(Unit)
    }

    override fun onCleared() {
        super.onCleared()
        // Calling super first and then disposing cancels any requests still in flight.
        disposables.dispose()
    }
}
