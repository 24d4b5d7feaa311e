/*
 * Keeps the basket choice for one product as a single selection triple of product id, visible
 * services and selected service id. `basketItems`, `selectionState` and `selectedServices` are all
 * derived from that triple with map and switchMap, combined with the repository's active basket.
 * `setProduct` must run first: it stores the product and the full service list, and it publishes
 * the first service as selected. The filter toggle republishes a narrowed list.
 * `addServiceToBasket` writes the chosen option through the repository. Its subscription is kept
 * in `disposables`, which is disposed in `onCleared`.
 */
package app.basket3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.basket2.BasketRepository
import app.schedulers.SchedulerProvider
import app.ui.extensions.refresh
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import ua.lanlefen.domain.models.network.Service
import ui.servicelist.basketItemLive
import ui.servicelist.basketItemState
import ui.servicelist.basketServicesLive

class BasketViewModel(
        private val basketUseCase: BasketRepository,
        private val scheduler: SchedulerProvider
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private var _filterEnabled = MutableLiveData(false)
    private val _errorEvent = MutableLiveData<Unit>()

    private lateinit var productId: String
    /**
     * Unfiltered list from `setProduct`. `setWithoutBaseFilter` throws if it is called before this
     * is set.
     */
    private lateinit var servicesCache: List<Service>

    private val selection = MutableLiveData<Triple<String, List<Service>, String?>>()

    val basketItems: LiveData<List<String>> by lazy(LazyThreadSafetyMode.NONE) {
        // Only the product id from the triple is used. Each basket entry is reduced to its first
        // component, the service id.
        selection.switchMap { (productId) ->
            basketServicesLive(basketUseCase.getActiveBasketLive(), productId).map { items -> items.map { (serviceId) -> serviceId } }
        }
    }

    val filterEnabled: LiveData<Boolean> get() = _filterEnabled

    val errorEvent: LiveData<Unit> get() = _errorEvent

    val selectionState: LiveData<Pair<Boolean, Boolean>>
        get() = selection.switchMap { (productId, services, serviceId) ->
            basketItemLive(basketUseCase.getActiveBasketLive(), productId).switchMap { basketItemEntity ->
                basketServicesLive(basketUseCase.getActiveBasketLive(), productId).map {
                    // If the selected id is not in the current list, delivery and additional-data
                    // flags go to `basketItemState` as null.
                    val selectedService = services.find { it.id == serviceId }
                    basketItemState(basketItemEntity, it, serviceId, selectedService?.withDelivery, selectedService?.requiredAdditionalData)
                }
            }
        }

    val selectedServices: LiveData<List<Service>>
        get() = selection.map { (_, services) -> services }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * The default is the currently selected service id. With no selection, or a null id, nothing
     * is sent.
     */
    fun addServiceToBasket(itemId: String, forService: String? = selection.value?.third) {
        if (forService != null) {
            basketUseCase.setItemServiceOption(itemId, forService)
                    .F(scheduler.io())
                    .w(scheduler.ui())
                    .subscribe({ }, {
                        _errorEvent.o(Unit)
                        // On failure the error event is emitted and `refresh` is called on the
                        // selection.
                        selection.refresh()
                    })
                    .addTo(disposables)
        }
    }

    fun setWithoutBaseFilter(onlyWithoutBase: Boolean) {
        _filterEnabled.o(onlyWithoutBase)
        // Turning the filter off restores the full cached list. If the filter leaves no services,
        // the selection is not changed.
        val filteredSelected = if (onlyWithoutBase) {
            servicesCache.filter { it.withoutBaseItem }
        } else {
            servicesCache
        }
        publishSelection(servicesCache = filteredSelected)
    }

    fun setProduct(productId: String, servicesCache: List<Service>) {
        this.productId = productId
        this.servicesCache = servicesCache
        publishSelection(servicesCache)
    }

    fun updateSelectedService(service: Service) {
        // Does nothing until a selection has been published. The product and service list stay as
        // they are.
        selection.value?.let {
            selection.o(Triple(it.first, it.second, service.id))
        }
    }

    private fun publishSelection(servicesCache: List<Service>) {
        // An empty list publishes nothing. Otherwise the first service becomes the selected one.
        servicesCache.firstOrNull()?.let {
            selection.o(Triple(productId, servicesCache, it.id))
        }
    }
}
