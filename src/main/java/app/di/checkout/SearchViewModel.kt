/*
 * Holds the search filters and turns each new filter value into a product search, exposing its
 * product lists and paged selection as LiveData. Filter changes come through setters that copy the
 * current value, or a default, and replace it, which reruns the search for active observers.
 * Basket and comparison actions run Rx calls on the io scheduler and report outcomes on the main
 * thread into two result LiveData. They are tracked in one CompositeDisposable that onCleared
 * disposes.
 */
package app.di.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.basket2.BasketRepository
import app.paging.Result
import app.paging.Schedulers as SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import data.product.ProductApi
import ua.lanlefen.digitalassistant.domain.model.ui.FiltersParam
import ua.lanlefen.domain.models.network.Product
import ua.lanlefen.domain.models.network.SearchCategory
import app.repository3.CheckoutRepository
import app.repository3.UserUseCase
import kotlin.LazyThreadSafetyMode.NONE

class SearchViewModel(
    private val productUseCase: ProductApi,
    private val userUseCase: UserUseCase,
    private val basketUseCase: BasketRepository,
    private val comparisonUseCase: CheckoutRepository,
    private val scheduler: SchedulerProvider
) : ViewModel() {

    /**
     * Collects every basket and comparison subscription so onCleared can cancel them together.
     */
    private val rxDisposables = CompositeDisposable()
    /**
     * Empty until a setter runs; getCurrentFilters supplies a default in that case.
     */
    private val filtersLiveData = MutableLiveData<FiltersParam>()

    /**
     * Each filter value is mapped to one searchProducts call built from the filter's fields; the
     * call runs again whenever a new filter is set while an observer is active.
     */
    private val searchProductsSource by lazy {
        filtersLiveData.map {
            productUseCase.searchProducts(
                it.query,
                it.category?.id,
                it.price?.selectedPriceRange,
                it.specifications,
                it.markdown?.toApi(),
                it.isCrush
            )
        }
    }

    /**
     * Each value is (outcome, item id, flag); the add and increase calls set the flag true on
     * success and false on failure.
     */
    private val basketResult: MutableLiveData<Triple<Result<Unit>, String, Boolean>> =
        MutableLiveData()
    /**
     * Same (outcome, product id, flag) shape; removal posts here only on failure, with the flag
     * true.
     */
    private val comparisonResult: MutableLiveData<Triple<Result<Unit>, String, Boolean>> =
        MutableLiveData()

    /**
     * A custom getter, so every read builds a new switchMap chain; observe the result of one read
     * rather than reading the property again.
     */
    val basketProducts: LiveData<Result<List<Product>>>
        get() = searchProductsSource.switchMap { it.products }

    val comparisonProducts: LiveData<Result<List<Product>>>
        get() = searchProductsSource.switchMap { it.filteredProducts }

    /**
     * lazy(NONE) builds the mapping once without synchronization, so every call to
     * getBasketItemIds returns the same LiveData of item ids from the active basket.
     */
    private val basketItemIdsSource by lazy(NONE) {
        basketUseCase.getActiveBasketLive().map { basket ->
            basket.items.map { it.itemId }
        }
    }

    private val comparisonIdsSource by lazy(NONE) {
        comparisonUseCase.comparisonIds
    }

    val selectedProduct: LiveData<androidx.paging.PagedList<Product>>
        get() = searchProductsSource.switchMap {
            it.selectedProduct
        }

    /**
     * observeOn the main thread is needed because MutableLiveData.value may only be set there.
     */
    fun addProductToBasket(itemId : String) {
        val result = basketUseCase.addItemToActiveBasket(itemId)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.mainThread())
                .subscribe(
                    { basketResult.value = Triple(Result.success(Unit), itemId, true) },
                    { e -> basketResult.value = Triple(Result.failure(e), itemId, false) }
                )
        result.addTo(rxDisposables)
    }

    fun addProductToComparison(product: Product) {
        val result = comparisonUseCase.addProduct(product)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.mainThread())
                .subscribe(
                    { comparisonResult.value = Triple(Result.success(Unit), product.id, true) },
                    { e -> comparisonResult.value = Triple(Result.failure(e), product.id, false) }
                )
        result.addTo(rxDisposables)
    }

    /**
     * A successful removal emits nothing.
     */
    fun removeProductFromComparison(product: Product) {
        val result = comparisonUseCase.removeProduct(product)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.mainThread())
            .subscribe(
                { },
                { e -> comparisonResult.value = Triple(Result.failure(e), product.id, true) }
            )
        result.addTo(rxDisposables)
    }

    fun plusItemToActiveBasket(itemId : String, quantity: Int) {
        val result = basketUseCase.increaseItemQuantity(itemId, quantity)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.mainThread())
            .subscribe(
                { basketResult.value = Triple(Result.success(Unit), itemId, true) },
                { e -> basketResult.value = Triple(Result.failure(e), itemId, false) }
            )
        result.addTo(rxDisposables)
    }

    val basketRes : LiveData<Triple<Result<Unit>, String, Boolean>>
        get() = basketResult
    val comparisonRes : LiveData<Triple<Result<Unit>, String, Boolean>>
        get() = comparisonResult

    /**
     * Keeps the other filters and replaces only the query; for example, the first call starts from
     * the default, with every field null and isCrush false.
     */
    fun setSearchQuery(query: String) {
        val currentFilters = getCurrentFilters()
        filtersLiveData.value = currentFilters.copy(query = query)
    }

    fun setFilters(params: FiltersParam) {
        filtersLiveData.value = params
    }

    fun getFilters(): FiltersParam? = filtersLiveData.value

    /**
     * Choosing a category resets price to Price(null, null) and replaces markdown with
     * Markdown(true, true, true) or null, so an earlier price pick does not carry over.
     */
    fun setCategory(category: SearchCategory, withMarkdown: Boolean) {
        filtersLiveData.value = getCurrentFilters().copy(
            category = FiltersParam.Category(category.id, category.name),
            price = FiltersParam.Price(null, null),
            markdown = if (withMarkdown) FiltersParam.Markdown(true, true, true) else null
        )
    }

    /**
     * Keeps the rest of the filters and only turns isCrush on; only setFilters can turn it off
     * again.
     */
    fun enableCrushFilter() {
        filtersLiveData.value = getCurrentFilters().copy(isCrush = true)
    }

    private fun getCurrentFilters() =
        filtersLiveData.value ?: FiltersParam(null, null, null, null, null, false)

    fun getBasketItemIds(): LiveData<List<String>> {
        return basketItemIdsSource
    }

    fun getComparisonIds(): LiveData<List<String>> {
        return comparisonIdsSource
    }

    fun getViewType() = userUseCase.getViewType()

    /**
     * Disposing cancels pending basket and comparison calls so their callbacks do not write into
     * LiveData after the model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        rxDisposables.dispose()
    }
}
