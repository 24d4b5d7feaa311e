/*
 * Holds the basket screen's state in one MutableLiveData, which update rewrites on every change.
 * The active basket and the basket count come from repository LiveData that init observes forever
 * and onCleared releases. Item, share, specification and checkout requests run on the io
 * scheduler, post back on the main thread and share one CompositeDisposable. Item work counts its
 * requests in flight, while share work tracks one Result. One-off outputs such as navigation,
 * errors and dialogs go out through separate SingleEventLiveData streams, and onEvent turns taps
 * into these events.
 */
package basket

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.basket2.BasketRepository
import app.paging.Schedulers
import app.repository3.CartRepository
import app.repository3.ProductRepository as SharesUseCase
import app.ui.state.Result
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import livedata.SingleEventLiveData
import layout2.ProductApi
import ua.lanlefen.digitalassistant.domain.model.ui.Motivation
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.BasketItemCacheEntity
import ua.lanlefen.domain.models.entity.BasketRelatedServiceEntity
import ua.lanlefen.domain.models.entity.BasketShareEntity
import ua.lanlefen.domain.models.entity.Client
import ua.lanlefen.domain.models.network.BasketInspectionReportIds
import ua.lanlefen.domain.models.network.DeliveryAvailabilityResponse

/**
 * The basket tab: the active basket with its count, motivation and shares, the item and share
 * operations, and the screen's taps turned into navigation events.
 */
class BasketViewModel @Inject constructor(
    private val basketRepository: BasketRepository,
    private val sharesUseCase: SharesUseCase,
    private val cartRepository: CartRepository,
    private val productApi: ProductApi,
    private val schedulers: Schedulers
) : ViewModel() {

    /**
     * Starts from a default BasketState, so currentState normally never needs its fallback; only
     * update writes it.
     */
    private val state = MutableLiveData(BasketState())
    private val events = SingleEventLiveData<BasketEvent>()
    /**
     * Pinged with Unit when a share operation fails; the failure itself stays in sharesState.
     */
    private val sharesErrors = SingleEventLiveData<Unit>()
    private val messages = SingleEventLiveData<String>()
    /**
     * Pairs a product name with the group names of its specifications, for the packet dialog.
     */
    private val packetDialogs = SingleEventLiveData<Pair<String, List<String>>>()
    /**
     * Receives errors of item operations, the specifications request and checkout; motivation and
     * share failures are not sent here.
     */
    private val errors = SingleEventLiveData<Throwable>()
    private val disposables = CompositeDisposable()
    /**
     * Kept in the view model so it outlives the fragment's view; markClearDialogShown sets it, and
     * cancelClear and clearBasket reset it.
     */
    private var clearDialogShown = false
    private var refreshAsked = false

    /**
     * Stored in a field because removeObserver in onCleared needs the same instance. Every
     * non-null basket emission, not only the first, starts a new motivation request.
     */
    private val basketObserver = { basket: BasketCacheEntity? ->
        update { it.copy(basket = basket) }
        if (basket != null) fetchMotivation()
    }
    private val countObserver = { count: Int -> update { it.copy(basketsCount = count) } }

    /**
     * observeForever is used because the view model has no lifecycle owner. Without the removal in
     * onCleared, the repository LiveData would keep this view model reachable.
     */
    init {
        basketRepository.getActiveBasketLive().observeForever(basketObserver)
        basketRepository.observeBasketCount().observeForever(countObserver)
    }

    override fun onCleared() {
        basketRepository.getActiveBasketLive().removeObserver(basketObserver)
        basketRepository.observeBasketCount().removeObserver(countObserver)
        disposables.dispose()
    }

    /**
     * render runs on every state change with transform's result, even when the projected value is
     * unchanged. For example, a basketsCount change re-renders a view that maps only
     * conditionalSharesProgressVisible.
     */
    fun <T> observeState(owner: LifecycleOwner, render: (T) -> Any?, transform: (BasketState) -> T) {
        state.observe(owner) { render(transform(it)) }
    }

    fun basketEvents(): LiveData<BasketEvent> = events
    fun sharesErrors(): LiveData<Unit> = sharesErrors
    fun messages(): LiveData<String> = messages
    fun packetDialogs(): LiveData<Pair<String, List<String>>> = packetDialogs
    fun errors(): LiveData<Throwable> = errors

    /** True once per view model: the first basket view asks the host to refresh the basket. */
    fun shouldRefreshBasket(): Boolean = !refreshAsked.also { refreshAsked = true }

    fun isClearDialogShown() = clearDialogShown

    fun markClearDialogShown() {
        clearDialogShown = true
    }

    fun cancelClear() {
        clearDialogShown = false
    }

    /**
     * The flag is cleared before the request starts, so isClearDialogShown is false while the
     * basket is being cleared.
     */
    fun clearBasket() {
        clearDialogShown = false
        itemOperation(basketRepository.clearBasket())
    }

    fun onEvent(event: BasketEvent) {
        // Read once, before the when, so every branch sees the same basket; it is null when there
        // is no active basket.
        val basket = currentState().basket
        when (event) {
            // Most taps map one-to-one to a navigation event; the else branch re-emits any
            // unmapped event unchanged, output events included.
            BasketEvent.AddClient -> events.value = BasketEvent.ShowServicesSheet
            is BasketEvent.ClientSelected -> events.value = BasketEvent.OpenClient(event.client)
            BasketEvent.ConditionalSharesClick -> events.value = BasketEvent.OpenPromotions
            BasketEvent.SelvoFenClick -> events.value = BasketEvent.OpenSettings
            BasketEvent.MultiBasketClick -> events.value = BasketEvent.OpenBasketList
            BasketEvent.ScannerClick -> events.value = BasketEvent.OpenCatalog
            BasketEvent.SearchClick -> events.value = BasketEvent.OpenBasketDetails
            BasketEvent.PacketClick -> events.value = BasketEvent.ShowPacketSheet
            BasketEvent.CreditAbovePermissibleAdd -> events.value = BasketEvent.ShowCreditAbovePermissible
            // Removes the credit-above-permissible share only when the basket has one; with no
            // basket or no such share, nothing happens.
            BasketEvent.CreditAbovePermissibleRemove -> basket?.shares
                ?.firstOrNull { it.id == BasketShareEntity.CREDIT_ABOVE_PERMISSIBLE_ID }
                ?.let(::removeShare)
            is BasketEvent.RelatedServicesClick -> events.value = BasketEvent.ShowRelatedServices(event.services)
            is BasketEvent.ServiceClick -> events.value = BasketEvent.UpdateService(event.serviceId, event.itemId)
            is BasketEvent.ItemDelete -> events.value = BasketEvent.RemoveProduct(event.itemId, basket?.shopId)
            is BasketEvent.ItemInfoClick -> events.value = BasketEvent.OpenProductBundle(event.itemId, event.isMainItem)
            is BasketEvent.ProductClick -> events.value = BasketEvent.OpenProduct(event.item.itemId)
            is BasketEvent.CountChange -> basket?.items?.firstOrNull { it.itemId == event.itemId }
                ?.let { events.value = BasketEvent.ShowDeliveryInBasket(it) }
            else -> events.value = event
        }
    }

    /** One more is added, one less is the new quantity; the item shows its count progress until the answer. */
    fun increaseCount(itemId: String, quantity: Int) =
        itemOperation(basketRepository.increaseItemQuantity(itemId, 1), itemId)

    /**
     * quantity is the current count and one less is sent, so 3 sends 2. At 1 or less nothing is
     * sent, so this never brings an item to zero.
     */
    fun decreaseCount(itemId: String, quantity: Int) {
        if (quantity > 1) itemOperation(basketRepository.decreaseItemQuantity(itemId, quantity - 1), itemId)
    }

    /**
     * No item id is passed to itemOperation, so the removed item shows no count progress.
     */
    fun removeProduct(productId: String, storeId: String?) = itemOperation(basketRepository.removeItemFromActiveBasket(productId))

    /**
     * The repository takes the packet id first and the service id second, the reverse of this
     * method's parameters.
     */
    fun updateService(serviceId: String, packetId: String) =
        itemOperation(basketRepository.setItemService(packetId, serviceId))

    fun choosePacket(packetId: String) = itemOperation(basketRepository.addItemToActiveBasket(packetId))

    fun selectShare(share: BasketShareEntity) {
        // Toggles the share: a working share is removed, and any other share is applied by its id
        // alone, with the three other arguments null.
        if (share.isWorked) {
            removeShare(share)
        } else {
            shareOperation(sharesUseCase.applyShare(listOf(share.id), null, null, null))
        }
    }

    fun onAssistOptimizationClick(id: String, name: String) {
        // The dialog gets one group name per specification, in order and with repeats kept; a
        // failure goes to errors.
        disposables += productApi.getSpecifications(id)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ list ->
                packetDialogs.value = name to list.specifications.map { it.groupName }
            }, { errors.value = it })
    }

    /** Checkout: the delivery availability and the inspection report ids, then NorleLin. */
    fun createOrder() {
        // A second tap while checkout is loading is ignored, so only one pair of requests runs at
        // a time.
        if (currentState().createState is app.ui.state.Loading) return
        update { it.copy(createState = Result.loading()) }
        // Both requests must succeed. The first failure fails the zip, drops the other result and
        // sets createState to failure.
        disposables += Singles.zip(basketRepository.getDeliveryAvailability(), basketRepository.getInspectionReportIds())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ (availability, ids) ->
                update { it.copy(createState = Result.success(Unit)) }
                events.value = BasketEvent.OpenDeliveryAvailability(availability, ids)
            }, { error ->
                update { it.copy(createState = Result.failure(error)) }
                errors.value = error
            })
    }

    private fun removeShare(share: BasketShareEntity) = shareOperation(sharesUseCase.removeShare(share))

    private fun fetchMotivation() {
        // A failure is kept in state as Result.failure and is not sent to errors.
        disposables += cartRepository.getMotivation()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .subscribe({ motivation -> update { it.copy(motivation = Result.success(motivation)) } },
                { error -> update { it.copy(motivation = Result.failure(error)) } })
    }

    /** itemsCount counts the item requests in flight; an error goes to errors(). */
    private fun itemOperation(operation: Completable, itemId: String? = null) {
        disposables += operation
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe {
                // A null itemId adds nothing to the set. For example, increaseCount on A while
                // clearBasket runs gives itemsCount 2 and selectedItemIds {A}.
                update { it.copy(itemsCount = it.itemsCount + 1, selectedItemIds = it.selectedItemIds + listOfNotNull(itemId)) }
            }
            .doFinally {
                // doFinally also runs on dispose, so the count goes back down even when onCleared
                // cancels the request.
                update { it.copy(itemsCount = it.itemsCount - 1, selectedItemIds = it.selectedItemIds - listOfNotNull(itemId)) }
            }
            .subscribe({}, { errors.value = it })
    }

    /**
     * Unlike itemOperation, there is no counter here. Each share request sets sharesState to
     * loading on subscribe and to success or failure at its end.
     */
    private fun shareOperation(operation: Completable) {
        disposables += operation
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe { update { it.copy(sharesState = Result.loading()) } }
            .subscribe({ update { it.copy(sharesState = Result.success(Unit)) } }, { error ->
                update { it.copy(sharesState = Result.failure(error)) }
                sharesErrors.value = Unit
            })
    }

    private fun currentState() = state.value ?: BasketState()

    /**
     * Read-modify-write of the state; LiveData.setValue requires the main thread, so callers must
     * be on it.
     */
    private fun update(change: (BasketState) -> BasketState) {
        state.value = change(currentState())
    }

    /**
     * basketsCount stays null until the first count arrives, and motivation starts as loading.
     * currencyCode keeps its default, since nothing here changes it.
     */
    data class BasketState(
        val basket: BasketCacheEntity? = null,
        val basketsCount: Int? = null,
        val motivation: Result<Motivation> = Result.loading(),
        val itemsCount: Int = 0,
        val itemsState: Result<Unit>? = null,
        val sharesState: Result<Unit>? = null,
        val createState: Result<Unit>? = null,
        val selectedItemIds: Set<String> = emptySet(),
        val currencyCode: String = "UAH"
    ) {
        /**
         * False while sharesState is null, success or failure.
         */
        val conditionalSharesProgressVisible: Boolean get() = sharesState is app.ui.state.Loading
    }

    /** The screen's taps (sent through onEvent) and the events the fragment acts on. */
    sealed class BasketEvent {
        object AddClient : BasketEvent()
        data class ClientSelected(val client: Client) : BasketEvent()
        object ConditionalSharesClick : BasketEvent()
        object SelvoFenClick : BasketEvent()
        object MultiBasketClick : BasketEvent()
        object ScannerClick : BasketEvent()
        object PacketClick : BasketEvent()
        object SearchClick : BasketEvent()
        object CreditAbovePermissibleAdd : BasketEvent()
        object CreditAbovePermissibleRemove : BasketEvent()
        data class RelatedServicesClick(val services: List<BasketRelatedServiceEntity>) : BasketEvent()
        data class ServiceClick(val serviceId: String, val itemId: String) : BasketEvent()
        data class ItemDelete(val itemId: String) : BasketEvent()
        data class ItemInfoClick(val itemId: String, val isMainItem: Boolean) : BasketEvent()
        data class ProductClick(val item: BasketItemCacheEntity) : BasketEvent()
        /**
         * onEvent uses only itemId, showing delivery for that basket item; quantity is ignored.
         */
        data class CountChange(val itemId: String, val quantity: Int) : BasketEvent()

        data class OpenProduct(val productId: String) : BasketEvent()
        data class OpenProductBundle(val productId: String, val bundle: Boolean) : BasketEvent()
        data class OpenClient(val client: Client) : BasketEvent()
        object OpenPromotions : BasketEvent()
        object OpenSettings : BasketEvent()
        object OpenCatalog : BasketEvent()
        object OpenCheckout : BasketEvent()
        object OpenBasketDetails : BasketEvent()
        object OpenBasketList : BasketEvent()
        object OpenProductSheet : BasketEvent()
        object ShowCreditAbovePermissible : BasketEvent()
        object ShowServicesSheet : BasketEvent()
        object ShowPacketSheet : BasketEvent()
        /**
         * Sent by createOrder with both answers of the zip.
         */
        data class OpenDeliveryAvailability(
            val response: DeliveryAvailabilityResponse,
            val reportIds: BasketInspectionReportIds
        ) : BasketEvent()
        data class ShowDeliveryInBasket(val item: BasketItemCacheEntity) : BasketEvent()
        data class ShowRelatedServices(val services: List<BasketRelatedServiceEntity>) : BasketEvent()
        /**
         * storeId is the active basket's shopId at the time of the tap, or null when there is no
         * basket.
         */
        data class RemoveProduct(val productId: String, val storeId: String?) : BasketEvent()
        /**
         * packetId is the itemId of the ServiceClick.
         */
        data class UpdateService(val serviceId: String, val packetId: String) : BasketEvent()
    }
}
