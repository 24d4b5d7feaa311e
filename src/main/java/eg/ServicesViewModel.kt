/*
 * Loads the service groups offered for one item and exposes them, a per-group selected service,
 * and basket-derived flags as LiveData. getServices must run first: it sets itemId, and a
 * successful response goes through publishServices, which seeds selectedServiceIds with one
 * default id per group. Until then, updateSelectedIds, addServiceToBasket and the two derived
 * streams do nothing. Each change of selectedServiceIds makes serviceFlags and
 * serviceDeliveryState re-subscribe to the active basket for the selected base item.
 */
package eg

import logging.ErrorLogger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import io.reactivex.disposables.CompositeDisposable
import app.gesture.zip2
import app.ui.extensions.refresh
import app.ui.state.Result as Resource
import app.ui.state.Success
import app.paging.Schedulers as SchedulerProvider
import app.basket.basketItemState as checkFlags
import app.basket.observeBasketItem as observeItem
import app.basket.observeBasketItems as observeItems
import app.basket2.BasketRepository
import ua.lanlefen.domain.models.network.Service
import ua.lanlefen.domain.models.network.ServicesGroup
import ua.lanlefen.domain.models.network.ServicesGroups
import data.product.ProductApi
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class ServicesViewModel @Inject constructor(
    private val productUseCase: ProductApi,
    private val basketUseCase: BasketRepository,
    private val scheduler: SchedulerProvider
) : ViewModel() {

    /**
     * Holds the requests from getServices and addServiceToBasket and is cleared in onCleared, so
     * their results stop reaching LiveData once the view model is gone.
     */
    private val rxDisposables = CompositeDisposable()

    private val services = MutableLiveData<Resource<List<ServicesGroup>>>()
    private val addedToBasket = MutableLiveData<Unit>()
    /**
     * Written first by publishServices, so switchMap below has no source value to map before
     * services are published.
     */
    private val selectedServiceIds = MutableLiveData<Pair</*itemId*/String, List</*serviceId*/String>>>()
    private val withoutBaseItem = MutableLiveData<Boolean>(false)

    private lateinit var itemId: String
    /**
     * Keeps the unfiltered response so filterWithoutBaseItem can turn the filter off again.
     */
    private var servicesGroups: ServicesGroups? = null

    val withoutBaseItem2: LiveData<Boolean>
        get() = withoutBaseItem

    val addedToBasketEvent: LiveData<Unit>
        get() = addedToBasket

    val servicesLiveData: LiveData<Resource<List<ServicesGroup>>>
        get() = services

    val serviceFlags: LiveData<List<Pair<Boolean, Boolean>>> by lazy(LazyThreadSafetyMode.NONE) {
        // A new selection drops the basket observers for the previous one and observes the new
        // base item id.
        selectedServiceIds.switchMap { (baseItemId, optionIds) ->
            zip2(basketUseCase.getActiveBasketLive().observeItem(baseItemId),
                basketUseCase.getActiveBasketLive().observeItems(baseItemId))
                .map { (item, serviceIds) ->
                    // One flag pair per group, for the service selected in that group
                    val list = mutableListOf<Pair<Boolean, Boolean>>()
                    // Reads the current services value once instead of observing it, and pairs
                    // group i with optionIds[i], so two groups and ids ["a1","b2"] give two flag
                    // pairs.
                    servicesLiveData.value?.extractServicesResult()?.forEachIndexed { i, group ->
                        val service = group.services.firstOrNull { it.id == optionIds[i] }
                        checkFlags(
                            item,
                            serviceIds,
                            selectedServiceId = optionIds[i],
                            selectedServiceWithDelivery = service?.withDelivery,
                            selectedServiceRequiredAdditionalData = service?.requiredAdditionalData
                        ).apply {
                            // Only the first two values of the returned state are kept.
                            list.add(first to second)
                        }
                    }
                    list.toList()
                }
        }
    }

    val serviceDeliveryState: LiveData<Pair<List<String>, Boolean>> by lazy(LazyThreadSafetyMode.NONE) {
        selectedServiceIds.switchMap {
            // Pairs the ids from the first value of each basket entry for the base item with that
            // item's checked state.
            zip2(basketUseCase.getActiveBasketLive().observeItems(it.first), basketUseCase.observeItemChecked(it.first))
                .map { result -> result.first.map { item -> item.first } to result.second }
        }
    }

    fun filterWithoutBaseItem(enable: Boolean) {
        // Has no effect before a successful getServices.
        servicesGroups?.groups?.let { groups ->
            publishServices(
                if (!enable) groups
                else groups
                    .map { group -> group.copy(services = group.services.filter { it.withoutBaseItem }) }
                    .filter { it.services.isNotEmpty() })
            // Set after publishing, so observers see the filtered list before the flag changes.
            withoutBaseItem.value = enable
        }
    }

    fun updateSelectedIds(list: List<Service>) {
        selectedServiceIds.value?.let {
            // Keeps the base item id and replaces the option ids with the given services' ids, in
            // list order.
            selectedServiceIds.value = it.first to list.map { service -> service.id }
        }
    }

    fun addServiceToBasket(service: Service) {
        selectedServiceIds.value?.let {
            basketUseCase.setItemServiceOption(it.first, service.id)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(::emptyAction) {
                    ErrorLogger.log(it)
                    addedToBasket.value = Unit
                    selectedServiceIds.refresh()
                }
                .addTo(rxDisposables)
        }
    }

    override fun onCleared() {
        super.onCleared()
        rxDisposables.clear()
    }

    fun getServices(itemId: String) {
        // Stored before the request because publishServices reads it when the response arrives.
        this.itemId = itemId
        productUseCase.getServices(itemId)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .doOnSubscribe { services.value = Resource.loading() }
            .subscribe({
                servicesGroups = it
                publishServices(it.groups)
            }, {
                services.value = Resource.error(it)
            }).addTo(rxDisposables)
    }

    private fun emptyAction() = Unit

    /**
     * Any state other than Success yields an empty list, so serviceFlags emits an empty list while
     * loading or after an error.
     */
    private fun Resource<List<ServicesGroup>>.extractServicesResult() =
        if (this is Success) value else emptyList()

    private fun publishServices(groups: List<ServicesGroup>) {
        // Publishes the non-empty groups and preselects the first service of each
        groups.filter { it.services.isNotEmpty() }.let {
            services.value = Resource.success(it)
            // Replaces any earlier selection with the first service of each group, which restarts
            // both derived streams.
            selectedServiceIds.value = itemId to it.map { it.services.firstOrNull()?.id.orEmpty() }
        }
    }

}
