/*
 * Keeps a growing list of accessories and publishes a sorted and filtered copy of it as LiveData,
 * recomputed whenever items are added, the availability filter changes or refresh is called.
 * Sorting is read from the user preferences on every pass, while the availability filter is read
 * once at creation and then only changed through its setter. Basket additions and quantity
 * increases run on the io scheduler and report back on the main thread through one selection
 * LiveData keyed by item id. All basket subscriptions are held together and disposed when the
 * ViewModel is cleared.
 */
package app.accessories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.basket2.BasketRepository
import app.paging.Schedulers as SchedulerProvider
import app.ui.state.Result
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import app.repository3.UserUseCase
import javax.inject.Inject
import ua.lanlefen.domain.models.AvailabilityType
import ua.lanlefen.domain.models.SortingType
import ua.lanlefen.domain.models.ViewType
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.entity.BasketItemCacheEntity
import ua.lanlefen.domain.models.network.AccessoryItem

class AccessoriesViewModel @Inject constructor(
    private val basketUseCase: BasketRepository,
    private val scheduler: SchedulerProvider,
    private val userUseCase: UserUseCase
) : ViewModel() {

    /**
     * Holds every basket request so that onCleared can dispose them, which stops late results from
     * writing to LiveData after the screen is gone.
     */
    private val rxDisposables = CompositeDisposable()
    /**
     * Only grows: each addAccessories call appends, duplicates are kept, and nothing here removes
     * items; sorting and filtering read it without reordering it, so it keeps arrival order for
     * RELEVANT sorting.
     */
    private val accessories = mutableListOf<AccessoryItem>()
    private val accessoriesData = MutableLiveData<List<AccessoryItem>>()
    private val selectionState = MutableLiveData<Triple<Result<Unit>, String, Boolean>>() // result, item id, whether the request succeeded
    /**
     * Read from the user preferences only at construction; setAvailabilityType changes it for this
     * ViewModel without writing it back.
     */
    private var availabilityType = userUseCase.getAvailability()

    override fun onCleared() {
        super.onCleared()
        rxDisposables.dispose()
    }

    /**
     * Success and failure both carry the same itemId, so an observer can refresh just that row
     * whichever way the request ends.
     */
    fun addProductToBasket(itemId: String) {
        basketUseCase.addItemToActiveBasket(itemId)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.mainThread())
            .subscribe({
                selectionState.value = Triple((Result.success(Unit)), itemId, true)
            }, { error -> selectionState.value = Triple((Result.failure(error)), itemId, false) })
            .addTo(rxDisposables)
    }

    fun toItemIds(products: List<BasketItemCacheEntity>): List<String> {
        return products.map { it.itemId }
    }

    /**
     * Republishes the whole sorted and filtered list after appending.
     */
    fun addAccessories(newAccessories: List<AccessoryItem>) {
        accessories.addAll(newAccessories)
        applySortAndFilter()
    }

    /**
     * Reports through the same selectionState as addProductToBasket, so observers cannot tell an
     * add from an increase.
     */
    fun plusItemToActiveBasket(itemId: String, quantity: Int) {
        basketUseCase.increaseItemQuantity(itemId, quantity)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.mainThread())
            .subscribe({
                selectionState.value = Triple((Result.success(Unit)), itemId, true)
            }, { error -> selectionState.value = Triple((Result.failure(error)), itemId, false) })
            .addTo(rxDisposables)
    }

    fun setAvailabilityType(type: AvailabilityType) {
        availabilityType = type
        applySortAndFilter()
    }

    /**
     * Sorting is fetched fresh on each call, so refresh picks up a preference changed elsewhere.
     * Example: discount prices 30, 10, 20 give 10, 20, 30 for ASCENDING and 30, 20, 10 for
     * DESCENDING; with SHOP_ONLY, an item whose shop stock is 0 is then dropped.
     */
    private fun applySortAndFilter() {
        val sorted = when (userUseCase.getSorting()) {
            SortingType.ASCENDING -> accessories.sortedBy { it.prices.discountPrice }
            SortingType.DESCENDING -> accessories.sortedByDescending { it.prices.discountPrice }
            SortingType.RELEVANT -> accessories
        }

        // Only ANY and SHOP_ONLY are handled; any other availability type throws
        // NotImplementedError here, including when it is read at construction and the first items
        // arrive.
        val filtered = when (availabilityType) {
            AvailabilityType.ANY -> sorted
            AvailabilityType.SHOP_ONLY -> sorted.filter { it.availability.shop > 0 }
            else -> throw NotImplementedError("Availability type $availabilityType not implemented for accessories")
        }

        accessoriesData.value = filtered
    }

    fun getBasket(): LiveData<BasketCacheEntity?> {
        return basketUseCase.getActiveBasketLive()
    }

    fun getAccessories(): LiveData<List<AccessoryItem>> {
        return accessoriesData
    }

    fun getSelectionState(): LiveData<Triple<Result<Unit>, String, Boolean>> {
        return selectionState
    }

    fun getAvailabilityType(): AvailabilityType {
        return availabilityType
    }

    fun getViewType(): ViewType {
        return userUseCase.getViewType()
    }

    /**
     * Reapplies the current sorting preference and filter to the items already held, without
     * fetching anything.
     */
    fun refresh() {
        applySortAndFilter()
    }
}
