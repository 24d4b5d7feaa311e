/*
 * Loads accessories and bundles for a product and adds bundles to the active basket, exposing each
 * outcome as LiveData for the screen. Every request runs on the io scheduler, delivers on the ui
 * scheduler and is held in one CompositeDisposable that onCleared disposes, so no callback writes
 * LiveData after the ViewModel is gone. Bundle operations report through a single Triple of
 * result, bundle id and a flag. Basket items are derived live from the repository's active basket.
 */
package seldenix

import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import app.paging.Schedulers as SchedulerProvider

import app.ui.state.Result as Resource

import app.basket2.BasketRepository

import data.product.ProductApi

import ua.lanlefen.domain.models.entity.BasketItemCacheEntity
import ua.lanlefen.domain.models.network.Accessory
import ua.lanlefen.domain.models.network.Bundle
import ua.lanlefen.domain.models.network.BundleItem

class SeldenixViewModel @Inject constructor(
        private val products: ProductApi,
        private val baskets: BasketRepository,
        private val scheduler: SchedulerProvider
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val accessoriesData: MutableLiveData<Resource<List<Accessory>>> = MutableLiveData()
    private val bundlesData: MutableLiveData<Resource<List<Bundle>>> = MutableLiveData()
    /**
     * The first value is the operation state and the second is the bundle it concerns. The third
     * is true on every success and throughout the one-more path, and false for loading and errors
     * of a full add.
     */
    private val addBundleResult: MutableLiveData<Triple<Resource<Unit>, String, Boolean>> = MutableLiveData()
    private val selectedProductId = MutableLiveData<String>()
    /**
     * Keeps only lines that belong to a bundle; a null basket yields an empty list rather than
     * null.
     */
    private val basketItems: LiveData<List<BasketItemCacheEntity>> = Transformations.map(baskets.getActiveBasketLive()) { basket ->
        basket?.items.orEmpty().filter { it.bundleId != null }
    }

    fun fetchAccessories(productId: String) {
        // doOnSubscribe runs on the calling thread when subscribe is called, so loading is set
        // synchronously before the request starts. LiveData.setValue requires that caller to be
        // the main thread.
        products.getAccessories(productId)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .doOnSubscribe { accessoriesData.value = Resource.loading() }
                .subscribe(
                        { accessoriesData.value = Resource.success(it.accessories) },
                        { accessoriesData.value = Resource.error(it) }
                )
                .addTo(disposables)
    }

    fun fetchBundles(productId: String) {
        products.getBundles(productId)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .doOnSubscribe {
                    bundlesData.value = Resource.loading()
                }
                .subscribe(
                        { bundlesData.value = Resource.success(it.bundles) },
                        { bundlesData.value = Resource.error(it) }
                )
                .addTo(disposables)
    }

    fun selectProduct(productId: String) {
        selectedProductId.value = productId
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun getAccessories(): LiveData<Resource<List<Accessory>>> = accessoriesData

    fun getAddBundleResult(): LiveData<Triple<Resource<Unit>, String, Boolean>> = addBundleResult

    fun getBundles(): LiveData<Resource<List<Bundle>>> = bundlesData

    fun getBasketItems(): LiveData<List<BasketItemCacheEntity>> = basketItems

    fun getSelectedProductId(): LiveData<String> = selectedProductId

    fun addBundleToActiveBasket(bundleId: String, bundleItems: List<BundleItem>) {
        // first throws NoSuchElementException if no item is the main part, and this happens before
        // any basket change is made.
        val mainItemId = bundleItems.first { it.isMainPart() }.id
        // andThen adds the bundle items only after the standalone main item is removed. If removal
        // fails, nothing is added and the error is published.
        baskets.removeItemFromActiveBasket(mainItemId)
                .andThen(baskets.addBundleItems(bundleId, bundleItems))
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .doOnSubscribe { addBundleResult.value = Triple(Resource.loading(), bundleId, false) }
                .subscribe(
                        { notifyBundleAddedDone(bundleId) },
                        { addBundleResult.value = Triple(Resource.error(it), bundleId, false) }
                ).addTo(disposables)
    }

    fun addOneMoreBundleToActiveBasket(bundleId: String, mainItem: BundleItem, oldQuantity: Int) {
        // Example: an oldQuantity of 2 sends 3 to the repository as the main item's quantity.
        val newQuantity = oldQuantity + 1
        baskets.decreaseItemQuantity(mainItem.id, newQuantity)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .doOnSubscribe { addBundleResult.value = Triple(Resource.loading(), bundleId, true) }
                .subscribe(
                        { notifyBundleAddedOnOneMore(bundleId) },
                        { addBundleResult.value = Triple(Resource.error(it), bundleId, true) }
                )
                .addTo(disposables)
    }

    private fun notifyBundleAddedOnOneMore(bundleId: String) {
        addBundleResult.value = Triple(Resource.success(Unit), bundleId, true)
    }

    private fun notifyBundleAddedDone(bundleId: String) {
        addBundleResult.value = Triple(Resource.success(Unit), bundleId, true)
    }

    private companion object

}
