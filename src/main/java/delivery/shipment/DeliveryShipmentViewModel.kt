/*
 * Holds the chosen delivery service group and shipping warehouse for one basket item, and writes
 * that choice to the basket repository. loadAvailableGroups fills the cached group list that
 * selectGroupType searches, so it must succeed before a group selection can yield warehouses. Each
 * selection recomputes readyState, and updateBasketItem saves only when both choices are set.
 * Repository calls run on the io2 scheduler, deliver results on mainThread2, and are disposed in
 * onCleared.
 */
package delivery.shipment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.basket2.BasketRepository
import logging.ErrorLogger as Logger
import app.paging.Schedulers
import io.reactivex.rxkotlin.addTo
import app.ui.state.Result
import util.replace
import io.reactivex.disposables.CompositeDisposable
import ua.lanlefen.domain.models.DeliveryServiceGroupType
import ua.lanlefen.domain.models.entity.BasketItemCacheEntity
import ua.lanlefen.domain.models.entity.isDeliveryType
import ua.lanlefen.domain.models.network.DeliveryAvailableServiceGroup
import ua.lanlefen.domain.models.network.DeliveryShippingWarehouse
import javax.inject.Inject

class DeliveryShipmentViewModel @Inject constructor(
    private val basketUseCase: BasketRepository,
    private val schedulers: Schedulers
) : ViewModel() {

    /**
     * Both stay null until chosen; updateBasketItem saves nothing while either is null.
     */
    private var selectedGroupType: DeliveryServiceGroupType? = null
    private var selectedWarehouse: DeliveryShippingWarehouse? = null

    private val disposables = CompositeDisposable()

    private val _serviceGroups = MutableLiveData<Result<List<DeliveryAvailableServiceGroup>>>()
    private val _warehousesAndDate = MutableLiveData<Pair<List<DeliveryShippingWarehouse>, String?>>()
    private val _readyState = MutableLiveData<Boolean>()
    private val _completionEvent = MutableLiveData<Result<Unit>>()
    private val _loading = MutableLiveData<Boolean>()
    /**
     * The last group list received, kept so selectGroupType can look groups up by id without
     * another request.
     */
    private val availableGroups = mutableListOf<DeliveryAvailableServiceGroup>()

    val warehousesAndDate: LiveData<Pair<List<DeliveryShippingWarehouse>, String?>> get() = _warehousesAndDate

    val readyState: LiveData<Boolean> get() = _readyState

    val completionEvent: LiveData<Result<Unit>> get() = _completionEvent

    val serviceGroups: LiveData<Result<List<DeliveryAvailableServiceGroup>>> get() = _serviceGroups

    val loading: LiveData<Boolean> get() = _loading

    fun setSelectedWarehouse(warehouse: DeliveryShippingWarehouse) {
        selectedWarehouse = warehouse
        updateReadyState()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Passing updateGroup as true skips the delivery-service check below. Loading is hidden at the
     * start of every call, even when the call returns early.
     */
    fun updateBasketItem(basketItem: BasketItemCacheEntity, updateGroup: Boolean = false) {
        hideLoading()

        val selectedGroupType = selectedGroupType ?: return
        val selectedWarehouse = selectedWarehouse ?: return

        // An item that already has a delivery service is flagged instead of being moved to a non-delivery group
        val containsDeliveryService = basketItem.services?.any { it.isDeliveryType } ?: false
        // In this case _loading is set to true and no repository call is made. For example, an
        // item with a delivery service and a selected group other than DELIVERY is saved only when
        // updateGroup is true.
        if (containsDeliveryService && !updateGroup && selectedGroupType != DeliveryServiceGroupType.DELIVERY) {
            showLoading()
        } else {
            basketUseCase.setItemDelivery(
                basketItem.itemId,
                selectedGroupType,
                selectedWarehouse
            )
                .subscribeOn(schedulers.io2())
                .observeOn(schedulers.mainThread2())
                .subscribe({
                    // Success and failure are both reported on completionEvent, and failures are
                    // also logged.
                    _completionEvent.value = Result.success(Unit)
                }, {
                    _completionEvent.value = Result.failure(it)
                    Logger.error(it)
                }).addTo(disposables)
        }
    }

    fun loadAvailableGroups(basketItem: BasketItemCacheEntity) {
        basketUseCase.getDeliveryServiceGroups(basketItem)
            .subscribeOn(schedulers.io2())
            .observeOn(schedulers.mainThread2())
            .subscribe({ res ->
                availableGroups.replace(res.serviceGroups)
                // The cache is filled before the LiveData value is set, so an observer reacting to
                // serviceGroups can call selectGroupType right away.
                _serviceGroups.value = Result.success(res.serviceGroups)
            }, {
                _serviceGroups.value = Result.failure(it)
                Logger.error(it)
            })
            .addTo(disposables)
    }

    fun selectGroupType(groupType: DeliveryServiceGroupType) {
        selectedGroupType = groupType
        // If the group is not in the cache, warehouses is null, so selectedWarehouse is cleared
        // and readyState turns false. warehousesAndDate then keeps its previous value.
        val selectedGroup = availableGroups.find { it.id == groupType }
        val warehouses = selectedGroup?.shippingWarehouses
        val date = selectedGroup?.nearestDeliveryDate
        // The first warehouse is the default choice, which matches the row that the adapter marks
        // as selected in setWarehouses.
        selectedWarehouse = warehouses?.firstOrNull()
        warehouses?.let {
            _warehousesAndDate.value = Pair(it, date)
        }
        updateReadyState()
    }

    private fun showLoading() {
        _loading.value = true
    }

    fun hideLoading() {
        _loading.value = false
    }

    private fun updateReadyState() {
        // This is true only when both a group and a warehouse are chosen.
        _readyState.value = selectedGroupType != null && selectedWarehouse != null
    }
}
