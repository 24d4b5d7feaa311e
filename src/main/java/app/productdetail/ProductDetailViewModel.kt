/*
 * Runs the product-detail screen's basket, bundle, comparison and product-loading actions on the
 * io scheduler and reports each outcome on the main scheduler through LiveData. Each status
 * LiveData carries a Triple of the Result, the affected id and a Boolean giving the in-basket or
 * in-comparison state the screen should show after that outcome, so a failed add reports false and
 * a failed remove reports true. Every subscription is collected in rxDisposables and disposed in
 * onCleared. Membership and basket queries return LiveData straight from the repositories.
 */
package app.productdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.paging.Schedulers
import app.basket2.BasketRepository
import app.usecase.ComparisonUseCase
import app.repository3.UserUseCase
import app.ui.state.Result
import io.reactivex.rxkotlin.addTo
import data.product.ProductApi
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ua.lanlefen.domain.models.entity.BasketCacheEntity
import ua.lanlefen.domain.models.network.BundleItem
import ua.lanlefen.domain.models.network.Product

class ProductDetailViewModel @Inject constructor(
    private val productUseCase: ProductApi,
    private val basketUseCase: BasketRepository,
    private val userUseCase: UserUseCase,
    private val comparisonUseCase: ComparisonUseCase,
    private val scheduler: Schedulers,
) : ViewModel() {

    private val rxDisposables = CompositeDisposable()

    private val productLiveData = MutableLiveData<Product?>()

    private val shopIdLiveData = MutableLiveData<String?>()
    private val productResultLiveData = MutableLiveData<Result<Product>>()
    private val basketItemStatus = MutableLiveData<Triple<Result<Unit>, String, Boolean>>()
    private val comparisonStatus = MutableLiveData<Triple<Result<Unit>, String, Boolean>>()
    private val bundleStatusLiveData = MutableLiveData<Triple<Result<Unit>, String, Boolean>>()
    /**
     * Read once from userUseCase.login when the view model is built, so getUserId returns this
     * snapshot and not the current login.
     */
    private var userId: String = ""

    init {
        userId = userUseCase.login
    }

    fun addBundleToActiveBasket(bundleId: String, bundleItems: List<BundleItem>) {
        // first throws NoSuchElementException when no item is the main part, and it does so before
        // any status is posted.
        val mainItem = bundleItems.first { it.isMainPart() }
        val mainItemId = mainItem.id
        // A main item already in the active basket is taken out before the bundle is added
        basketUseCase.isItemInBasket(mainItemId).flatMapCompletable { isItemInActiveBasket ->
            if (isItemInActiveBasket) {
                // andThen waits for the removal to complete before adding the bundle, so a failed
                // removal skips the add and goes straight to the error branch.
                basketUseCase.removeItemFromActiveBasket(mainItemId).andThen(basketUseCase.addBundleItems(bundleId, bundleItems))
            }
            else {
                basketUseCase.addBundleItems(bundleId, bundleItems)
            }
        }.subscribeOn(scheduler.io2())
            .observeOn(scheduler.mainThread2())
            .doOnSubscribe {
                // doOnSubscribe sits after subscribeOn, so this loading state is set on the
                // calling thread; callers must be on the main thread because setValue requires it.
                bundleStatusLiveData.value = Triple(Result.loading(), bundleId, false)
            }
            .subscribe({
                bundleStatusLiveData.value = Triple(Result.success(Unit), bundleId, true)
            }, { error ->
                bundleStatusLiveData.value = Triple(Result.failure(error), bundleId, false)
            }).addTo(rxDisposables)
    }

    /**
     * Unlike addBundleToActiveBasket, the loading, success and failure states here all report
     * true.
     */
    fun addOneMoreBundleToActiveBasket(bundleId: String, mainItem: BundleItem, currentAmount: Int) {

        basketUseCase.decreaseItemQuantity(mainItem.id, currentAmount + 1).subscribeOn(scheduler.io2())
            .observeOn(scheduler.mainThread2()).doOnSubscribe {
                bundleStatusLiveData.value = Triple(Result.loading(), bundleId, true)
            }.subscribe({
                bundleStatusLiveData.value = Triple(Result.success(Unit), bundleId, true)
            }, { error ->
                bundleStatusLiveData.value = Triple(Result.failure(error), bundleId, true)
            }).addTo(rxDisposables)

    }

    /**
     * Single-item actions post no loading state, so observers only see the final success or
     * failure.
     */
    fun addProductToBasket(itemId: String) {
        basketUseCase.addItemToActiveBasket(itemId).subscribeOn(scheduler.io2())
            .observeOn(scheduler.mainThread2()).subscribe({
                basketItemStatus.value = Triple(Result.success(Unit), itemId, true)
            }, { error ->
                basketItemStatus.value = Triple(Result.failure(error), itemId, false)
            }).addTo(rxDisposables)
    }

    fun removeProductFromBasket(itemId: String) {
        basketUseCase.removeItemFromActiveBasket(itemId).subscribeOn(scheduler.io2())
            .observeOn(scheduler.mainThread2()).subscribe({
                basketItemStatus.value = Triple(Result.success(Unit), itemId, false)
            }, { error ->
                basketItemStatus.value = Triple(Result.failure(error), itemId, true)
            }).addTo(rxDisposables)
    }

    /**
     * Both outcomes report true, so the item still shows as in the basket whether or not the
     * quantity change succeeds.
     */
    fun addOneMoreItemToBasket(itemId: String) {
        basketUseCase.increaseItemQuantity(itemId, 1).subscribeOn(scheduler.io2())
            .observeOn(scheduler.mainThread2()).subscribe({
                basketItemStatus.value = Triple(Result.success(Unit), itemId, true)
            }, { error ->
                basketItemStatus.value = Triple(Result.failure(error), itemId, true)
            }).addTo(rxDisposables)
    }


    fun addProductToComparison(product: Product) {
        comparisonUseCase.addProduct(product).subscribeOn(scheduler.io2()).observeOn(scheduler.mainThread2())
            .subscribe({
                comparisonStatus.value = Triple(Result.success(Unit), product.id, true)
            }, { error ->
                comparisonStatus.value = Triple(Result.failure(error), product.id, false)
            }).addTo(rxDisposables)
    }

    /**
     * The result goes only to productResultLiveData. The product LiveData filled by setProduct is
     * a separate value that fetching does not touch.
     */
    fun fetchProduct(productId: String) {
        productUseCase.searchProductById(productId, true).subscribeOn(scheduler.io2())
            .observeOn(scheduler.mainThread2()).doOnSubscribe {
                productResultLiveData.value = Result.loading()
            }.subscribe({ product ->
                // Handle success
                productResultLiveData.value = Result.success(product)
            }, { error ->
                // Handle error
                productResultLiveData.value = Result.failure(error)
            }).addTo(rxDisposables)
    }


    override fun onCleared() {
        super.onCleared()
        // Disposing cancels pending basket, comparison and product calls, so no callback writes to
        // a LiveData after the view model is cleared.
        rxDisposables.dispose()
    }


    /**
     * Returned directly from the repository, so nothing here subscribes or needs disposing.
     */
    fun isItemInBasket(itemId: String): LiveData<Boolean> {
        return basketUseCase.observeItemChecked(itemId)
    }

    fun isProductInComparison(id: String): LiveData<Boolean> {
        return comparisonUseCase.isInComparison(id)
    }

    /**
     * Only a failure reports here, and it reports true so the screen keeps showing the product as
     * compared.
     */
    fun removeProductFromComparison(product: Product) {
        comparisonUseCase.removeProduct(product).subscribeOn(scheduler.io2()).observeOn(scheduler.mainThread2())
            .subscribe({
                //Do nothing on Remove
            }, { error ->
                comparisonStatus.value = Triple(Result.failure(error), product.id, true)
            }).addTo(rxDisposables)
    }

    fun setProduct(product: Product) {
        productLiveData.value = product
    }

    val product: LiveData<Product?> get() = productLiveData

    fun getProductResult(): LiveData<Result<Product>> = productResultLiveData

    val shopId: LiveData<String?> get() = shopIdLiveData

    fun loadShopId() {
        // Read synchronously on the calling thread. When there is no shop, shopId becomes null.
        val shop = userUseCase.getShop()
        shopIdLiveData.value = shop?.id
    }

    /**
     * Comes straight from the repository as LiveData, so it is not tied to rxDisposables.
     */
    fun getBasketCache(): LiveData<BasketCacheEntity?> = basketUseCase.getActiveBasketLive()

    fun getBasketItemStatus(): LiveData<Triple<Result<Unit>, String, Boolean>> = basketItemStatus

    fun getComparisonStatus(): LiveData<Triple<Result<Unit>, String, Boolean>> = comparisonStatus

    val bundleStatus: LiveData<Triple<Result<Unit>, String, Boolean>> get() = bundleStatusLiveData

    fun getUserId(): String = userId
}
