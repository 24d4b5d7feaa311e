/*
 * Loads one inventory item through the use case, exposes it as LiveData and writes quantity
 * changes back. fetchProduct must run first because it sets categoryId, which updateItem needs,
 * and fills itemData, which requireItem reads. All subscriptions share one CompositeDisposable
 * that onCleared clears.
 */
package app.injection.form

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.paging.Schedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import timber.log.Timber
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategoryItem
import app.usecase.InventoryUseCase
import javax.inject.Inject

class InventoryDetailViewModel @Inject constructor(
    private val useCase: InventoryUseCase,
    private val schedulers: Schedulers
) : ViewModel() {

    lateinit var categoryId: String
        private set

    private val disposables = CompositeDisposable()

    private val itemData = MutableLiveData<InventoryCategoryItem>()

    val itemLiveData: LiveData<InventoryCategoryItem>
        get() = itemData

    /**
     * Success is ignored and errors are only logged, and itemData is not changed here.
     */
    private fun updateItem(item: InventoryCategoryItem) {
        disposables += useCase.updateItem(categoryId, item)
            .subscribeOn(schedulers.computation)
            .observeOn(schedulers.mainThread)
            .subscribe(
                {},
                { Timber.e(it) }
            )

    }

    fun fetchProduct(categoryId: String, itemId: String) {
        this.categoryId = categoryId
        // Each call adds a new subscription without disposing earlier ones, and results arrive on
        // the main thread, where setting value is allowed.
        disposables += useCase.getInventoryItem(categoryId, itemId)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.mainThread)
            .subscribe(
                { itemData.value = it },
                { Timber.e(it) }
            )
    }

    /**
     * The fragment sets the button listeners only inside its observer, so an item is normally
     * present by the time this is reached.
     */
    private fun requireItem() = itemData.value ?: throw IllegalStateException("Item is null")

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun decreaseFactQty() {
        // copy keeps every other field, so factQty 3 becomes 2. There is no floor here.
        updateItem(requireItem().copy(factQty = requireItem().factQty.dec()))
    }

    fun increaseFactQty() {
        updateItem(requireItem().copy(factQty = requireItem().factQty.inc()))
    }
}
