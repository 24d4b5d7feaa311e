/*
 * Holds the state of a product's service picker for the basket. setProductServices caches the
 * product id and its services, and every change is republished as one selection triple: product
 * id, visible services and chosen service id. Observers derive the service list, the basket ids
 * for the product and a combined item state from that triple plus the active basket's LiveData.
 * setProductServices must run before setWithoutBaseItemOnly, otherwise the filter reads an
 * uninitialized cache.
 */
package basket3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.basket.basketItemState
import app.basket.observeBasketItem
import app.basket.observeBasketItems
import app.basket2.BasketRepository
import app.paging.Schedulers
import app.util2.FragmentResults
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import ua.lanlefen.domain.models.network.Service

class BasketViewModel @Inject constructor(
        private val basketUseCase: BasketRepository,
        private val scheduler: Schedulers
): ViewModel() {

    private lateinit var productId: String
    private lateinit var servicesCache: List<Service>

    private val disposables = CompositeDisposable()

    /**
     * Starts false, so all services are shown until setWithoutBaseItemOnly changes it.
     */
    private val withoutBaseItemFilter = MutableLiveData(false)
    private val addedEvent = MutableLiveData<Unit>()
    private val selection: MutableLiveData<Triple<String, List<Service>, String>> = MutableLiveData()

    /**
     * Restarts its basket subscription whenever selection changes, using only the product id, and
     * reduces each basket entry to its first component. The lazy value is created without locking,
     * so first access should come from a single thread.
     */
    private val basketServiceIds: LiveData<List<String>> by lazy(LazyThreadSafetyMode.NONE) {
        Transformations.switchMap(selection) { (productId) ->
            Transformations.map(basketUseCase.getActiveBasketLive().observeBasketItems(productId)) { productIds ->
                productIds.map { it.first }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun getWithoutBaseItemFilter(): LiveData<Boolean> = withoutBaseItemFilter
    fun getAddedEvent(): LiveData<Unit> = addedEvent
    fun getProductIds(): LiveData<List<String>> = basketServiceIds

    fun addToBasket(itemId: String, serviceId: String? = selection.value?.third) {
        // With no id passed and no selection yet, the call does nothing.
        val serviceId = serviceId ?: return
        basketUseCase.setItemServiceOption(itemId, serviceId)
                .subscribeOn(scheduler.io2())
                .observeOn(scheduler.mainThread2())
                .subscribe({

                }, {
                    addedEvent.value = Unit
                    FragmentResults.notifyChanged(selection)
                }).addTo(disposables)
    }

    fun observeSelection(): LiveData<Pair<Boolean, Boolean>> {
        // Each call builds a new LiveData chain. If the selected id is not in the service list,
        // withDelivery and requiredAdditionalData reach basketItemState as null.
        return Transformations.switchMap(selection) { (productId, services, selectedServiceId) ->
            basketUseCase.getActiveBasketLive().observeBasketItem(productId).switchMap { basketProduct ->
                basketUseCase.getActiveBasketLive().observeBasketItems(productId).map { basketServices ->
                    val selectedService = services.find { it.id == selectedServiceId }
                    basketItemState(
                            basketProduct = basketProduct,
                            basketServices = basketServices,
                            selectedServiceId = selectedServiceId,
                            selectedServiceWithDelivery = selectedService?.withDelivery,
                            selectedServiceRequiredAdditionalData = selectedService?.requiredAdditionalData
                    )
                }
            }
        }
    }

    fun observeServices(): LiveData<List<Service>> = selection.map { it.second }

    fun setWithoutBaseItemOnly(withoutBaseItemOnly: Boolean) {
        withoutBaseItemFilter.value = withoutBaseItemOnly
        publishSelection(
                if(withoutBaseItemOnly) servicesCache.filter { it.withoutBaseItem } else
                servicesCache
        )
    }

    fun setProductServices(productId: String, servicesList: List<Service>) {
        this.productId = productId
        this.servicesCache = servicesList
        publishSelection(servicesList)
    }

    private fun publishSelection(services: List<Service>) {
        // Publishing always resets the chosen service to the first in the list; an empty list
        // returns early and keeps the old selection.
        val firstService = services.firstOrNull() ?: return
        selection.value = Triple(productId, services, firstService.id)
    }

    fun selectService(service: Service) {
        // Replaces only the chosen id and keeps the product and list. It does not check that the
        // service is in that list.
        val selection = selection.value ?: return
        this.selection.value = Triple(selection.first, selection.second, service.id)
    }

}
