/*
 * Holds one inventory item being counted and saves it through InventoryUseCase.
 * addProductToInventory must publish an item first, because loadSubcategory and the quantity
 * methods read it through currentItem and throw when it is absent. Use-case calls run on the io
 * scheduler, deliver results on the ui one, and are held in one CompositeDisposable until
 * onCleared.
 */
package inventory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import livedata.SingleEventLiveData
import logging.ErrorLogger as Logger
import io.reactivex.rxkotlin.addTo
import app.paging.Schedulers as SchedulerProvider
import ua.lanlefen.digitalassistant.domain.model.network.InventoryCategoryItem
import ua.lanlefen.domain.models.network.ProductForInventory
import app.usecase.InventoryUseCase
import javax.inject.Inject

class InventoryViewModel @Inject constructor(
		private val useCase: InventoryUseCase,
		private val schedulers: SchedulerProvider
) : ViewModel() {

	private val disposables = CompositeDisposable()

	private val doneEvent = SingleEventLiveData<Unit>()
	private val itemData = MutableLiveData<InventoryCategoryItem>()

	fun loadSubcategory(uniqueKey: String?, defaultSubcategoryId: String) {
		// Without a subcategory the item is saved to the default one
		val observable = if (uniqueKey == null) {
			useCase.saveDefault(defaultSubcategoryId, currentItem)
		} else {
			useCase.saveToSubcategory(uniqueKey, defaultSubcategoryId, currentItem)
		}

		// On success, done emits one signal; errors are only logged, so done never fires after a
		// failure.
		disposables.add(observable
				.subscribeOn(schedulers.io())
				.observeOn(schedulers.ui())
				.subscribe(
						{ doneEvent.sendSignal() },
						LoadErrorLogger
				))

	}

	fun addProductToInventory(subcategoryId: String, product: ProductForInventory) {
		// A returned item has its factQty raised by one, e.g. 4 becomes 5; the completion callback
		// sets a new InventoryCategoryItem built from the product.
		disposables.add(useCase.addProduct(subcategoryId, product.id)
				.subscribeOn(schedulers.io())
				.observeOn(schedulers.ui())
				.subscribe(
						{ itemData.value = it.copy(factQty = it.factQty + 1) },
						FetchErrorLogger,
						{ itemData.value = InventoryCategoryItem(product) }
				))
	}


	val done: LiveData<Unit> = doneEvent

	val item: LiveData<InventoryCategoryItem> = itemData
	private val currentItem: InventoryCategoryItem
		get() = checkNotNull(itemData.value) { "Value is null" }

	fun decrementFactQty() {
		itemData.value = currentItem.copy(factQty = currentItem.factQty - 1)
	}

	fun incrementFactQty() {
		itemData.value = currentItem.copy(factQty = currentItem.factQty + 1)
	}

	private object LoadErrorLogger : (Throwable) -> Unit {
		override fun invoke(error: Throwable) {
			Logger.log(error)
		}
	}

	private object FetchErrorLogger : (Throwable) -> Unit {
		override fun invoke(error: Throwable) {
			Logger.log(error)
		}
	}

	override fun onCleared() {
		// Disposes pending use-case calls so their callbacks no longer write to the LiveData.
		disposables.clear()
		super.onCleared()
	}


}
